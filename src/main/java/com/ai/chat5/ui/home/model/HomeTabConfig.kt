package com.ai.chat5.ui.home.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * emoji is a drawable resource id: the tab shows it as an image.
 */
data class HomeTabConfig(
    val type: HomeTabType,
    @DrawableRes val emoji: Int,
    @StringRes val title: Int
)
