/*
 * Builds the Language1 screen's native ad parts by index. Index 0 gives a NativeAdBinder for the
 * LANGUAGE_1 placement, 1 gives the ad container and any other index gives the shimmer view.
 */
package app.language.flow

import android.widget.FrameLayout
import app.nativeads.AdPlacement
import app.nativeads.NativeAdBinder
import com.facebook.shimmer.ShimmerFrameLayout
import com.ai.chat5.ui.language.Language1Activity

class Language1ComponentFactory(
    val activity: Language1Activity,
    val index: Int,
) : () -> Any {
    override fun invoke(): Any {
        val host = activity
        return when (index) {
            // The container and shimmer are passed as factories for indices 1 and 2, so their
            // binding views are read only when the binder invokes them.
            0 -> NativeAdBinder(
                lifecycleOwner = activity,
                placement = AdPlacement.LANGUAGE_1,
                activity = activity,
                adContainer = Language1ComponentFactory(activity, 1) as () -> FrameLayout,
                shimmerView = Language1ComponentFactory(activity, 2) as () -> ShimmerFrameLayout,
            )
            1 -> host.binding.flNativeAd
            else -> host.binding.includeShimmer.shimmerContainerNative
        }
    }
}
