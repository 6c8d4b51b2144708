package com.ai.chat5.ui.home.model

import androidx.annotation.StringRes

/**
 * emoji is also a string resource id, not a character.
 */
data class HomeTabConfig(
    val type: HomeTabType,
    @StringRes val emoji: Int,
    @StringRes val title: Int
)
