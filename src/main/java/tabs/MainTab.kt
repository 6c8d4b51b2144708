/*
 * Declaration order fixes each tab's ordinal and the order of values().
 */
package tabs

/** The four bottom-bar tabs of MainActivity. */
enum class MainTab {
    HOME,
    CATEGORIES,
    CHAT,
    SETTING,
}
