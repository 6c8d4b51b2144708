package com.ai.chat5.data.model

import androidx.annotation.DrawableRes

/**
 * One tile of the interest grid; isSelected is toggled in place on the catalogue item.
 */
data class FeatureModel(
    @DrawableRes val icon: Int,
    var isSelected: Boolean = false,
)
