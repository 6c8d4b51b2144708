/*
 * Maps a native ad style name to a layout resource id, both for the ad view and for the shimmer
 * placeholder shown while it loads. layoutFor is a plain lookup. shimmerLayoutFor also reads a
 * remote flag on every call to choose between two sets of layouts. Any name that is not matched,
 * including an empty string, falls back to a medium default layout.
 */
package app.nativeads

import app.ads.config.RatingPlacement
import app.ads.config.RemoteAdsConfig
import com.ai.chat5.R

object CtaLayoutResolver {

    // Maps a native ad style name to its layout resource
    @JvmStatic
    fun layoutFor(type: String): Int = when (type) {
        "native_small_cta_bottom" -> R.layout.layout_native_small_cta_bottom
        "native_small_cta_top" -> R.layout.layout_native_small_cta_top
        "native_small_cta_right" -> R.layout.layout_native_small_cta_right
        "native_medium_cta_bottom" -> R.layout.layout_native_medium_cta_bottom
        "native_medium_cta_top" -> R.layout.layout_native_medium_cta_top
        "native_medium_cta_right_bottom" -> R.layout.layout_native_medium_cta_right_bottom
        "native_medium_cta_right_top" -> R.layout.layout_native_medium_cta_right_top
        "native_medium_left_cta_right" -> R.layout.layout_native_medium_left_cta_right
        else -> R.layout.layout_native_medium_default
    }

    // Picks the shimmer layout, with an alternative set when the remote flag is on
    @JvmStatic
    fun shimmerLayoutFor(useBaseLayout: Boolean = false, type: String = ""): Int {
        // The flag is read before branching because both the base path and the per-type path
        // depend on it, and since it is not cached a remote change applies from the next call.
        val alternative = RemoteAdsConfig.getInstance().isEnabled(RatingPlacement.NATIVE_LAYOUT)
        if (useBaseLayout) {
            // useBaseLayout overrides type, so shimmerLayoutFor(true, "native_small_cta_top")
            // returns layout_native_full, or layout_native_full_alt when the flag is on.
            return if (alternative) R.layout.layout_native_full_alt else R.layout.layout_native_full
        }
        // The three right-side styles have no variant and return the same layout as layoutFor
        // whatever the flag is. Called with no arguments and the flag off, this returns
        // layout_native_medium_default_2.
        return when (type) {
            "native_small_cta_bottom" -> if (alternative) R.layout.layout_native_small_cta_bottom_alt else R.layout.layout_native_small_cta_bottom_2
            "native_small_cta_top" -> if (alternative) R.layout.layout_native_small_cta_top_alt else R.layout.layout_native_small_cta_top_2
            "native_small_cta_right" -> R.layout.layout_native_small_cta_right
            "native_medium_cta_bottom" -> if (alternative) R.layout.layout_native_medium_cta_bottom_alt else R.layout.layout_native_medium_cta_bottom_2
            "native_medium_cta_top" -> if (alternative) R.layout.layout_native_medium_cta_top_alt else R.layout.layout_native_medium_cta_top_2
            "native_medium_cta_right_bottom" -> R.layout.layout_native_medium_cta_right_bottom
            "native_medium_cta_right_top" -> R.layout.layout_native_medium_cta_right_top
            "native_medium_left_cta_right" -> if (alternative) R.layout.layout_native_medium_left_cta_right_alt else R.layout.layout_native_medium_left_cta_right_2
            else -> if (alternative) R.layout.layout_native_medium_default_alt else R.layout.layout_native_medium_default_2
        }
    }
}
