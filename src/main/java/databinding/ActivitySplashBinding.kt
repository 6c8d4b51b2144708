/*
 * Inflates activity_splash and wraps the included shimmer in its own ButtonBarBinding, so the
 * splash reaches it as shimmerLayout.shimmerContainerNative.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.ai.chat5.R

/** Binding of activity_splash: the loading view, the ad frame with its native slot and shimmer. */
class ActivitySplashBinding(
    private val root: FrameLayout,
    val frAds: FrameLayout,
    val rlLoading: View,
    val flNativeAd: FrameLayout,
    val shimmerLayout: ButtonBarBinding,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySplashBinding {
            // Inflated with no parent, so the root is attached later by the activity; the cast
            // requires the layout's root to be a FrameLayout.
            val root = inflater.inflate(R.layout.activity_splash, null, false) as FrameLayout
            // The fields are non-null, so a missing id in the layout fails here rather than later.
            return ActivitySplashBinding(
                root,
                root.findViewById(R.id.frAds),
                root.findViewById(R.id.rlLoading),
                root.findViewById(R.id.flNativeAd),
                ButtonBarBinding.bind(root.findViewById(R.id.shimmerLayout)),
            )
        }
    }
}
