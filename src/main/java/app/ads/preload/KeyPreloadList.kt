/*
 * Data class pairing ad ids with a layout id; list equality is order-sensitive.
 */
package app.ads.preload

internal data class KeyPreloadList(
    val listId: List<String>,
    val layoutId: Int,
)
