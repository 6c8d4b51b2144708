/*
 * Lists the ten home tab categories used by HomeTabConfig.
 */
package com.ai.chat5.ui.home.model

enum class HomeTabType {
    MYTH,
    YANDERE,
    ROOMIES,
    CRUSH,
    CAMPUS,
    LGBT,
    MULTI,
    CUTIES,
    IDOL,
    VALENTINE
}
