/*
 * Builds five equal-width star views in code, each wired to a RatingClickListener with its 0-based
 * index, and draws them from ratingCount using framework star drawables. Assigning ratingCount
 * does not redraw anything, so render must be called after it changes; listener is only stored
 * here.
 */
package com.ai.chat5.utils

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import app.rating.RatingClickListener
import callbacks.RatingCallback

/**
 * Five stars in a row; tapping star i sets ratingCount to i + 1 (RatingClickListener).
 */
class RatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /**
     * Starts at 0, so every star draws off until it is set.
     */
    var ratingCount = 0
    var listener: RatingCallback? = null

    init {
        orientation = HORIZONTAL
        for (i in 0 until 5) {
            // Width 0 with weight 1 for every star splits the row into five equal parts.
            addView(AppCompatImageView(context).apply {
                setOnClickListener(RatingClickListener(this@RatingBar, i))
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        render()
    }

    fun setRatingChangeListener(listener: RatingCallback) {
        this.listener = listener
    }

    /** Fills the first ratingCount stars. */
    fun render() {
        // Example: ratingCount 3 lights stars 0, 1 and 2 and leaves 3 and 4 off; 0 lights none,
        // and anything above 5 lights all five.
        for (i in 0 until childCount) {
            (getChildAt(i) as AppCompatImageView).setImageResource(
                if (i < ratingCount) android.R.drawable.btn_star_big_on else android.R.drawable.btn_star_big_off
            )
        }
    }
}
