package app.nativeads

import app.ads.config.RatingPlacement
import app.ads.config.RemoteAdsConfig

object CtaLayoutResolver {

    // Maps a native ad style name to its layout resource
    @JvmStatic
    fun layoutFor(type: String): Int = when (type) {
        "native_small_cta_bottom" -> 2131558536
        "native_small_cta_top" -> 2131558538
        "native_small_cta_right" -> 2131558537
        "native_medium_cta_bottom" -> 2131558521
        "native_medium_cta_top" -> 2131558524
        "native_medium_cta_right_bottom" -> 2131558522
        "native_medium_cta_right_top" -> 2131558523
        "native_medium_left_cta_right" -> 2131558526
        else -> 2131558525
    }

    // Picks the shimmer layout, with an alternative set when the remote flag is on
    @JvmStatic
    fun shimmerLayoutFor(useBaseLayout: Boolean = false, type: String = ""): Int {
        // Read on every call, so a changed remote flag affects the next layout chosen.
        val alternative = RemoteAdsConfig.getInstance().isEnabled(RatingPlacement.NATIVE_LAYOUT)
        // The base layout wins over the style name.
        if (useBaseLayout) {
            return if (alternative) 2131558517 else 2131558516
        }
        return when (type) {
            "native_small_cta_bottom" -> if (alternative) 2131558541 else 2131558539
            "native_small_cta_top" -> if (alternative) 2131558542 else 2131558540
            "native_small_cta_right" -> 2131558537
            "native_medium_cta_bottom" -> if (alternative) 2131558531 else 2131558527
            "native_medium_cta_top" -> if (alternative) 2131558532 else 2131558528
            "native_medium_cta_right_bottom" -> 2131558522
            "native_medium_cta_right_top" -> 2131558523
            "native_medium_left_cta_right" -> if (alternative) 2131558534 else 2131558530
            else -> if (alternative) 2131558533 else 2131558529
        }
    }
}
