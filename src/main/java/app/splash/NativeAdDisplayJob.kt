/*
 * One second after starting, this swaps the splash loading view for the native ad container. It
 * points the activity's ad manager at that container and its shimmer, starts loading, registers a
 * callback and sets up click listeners.
 */
package app.splash

import app.nativead.NativeAdManager
import android.view.View
import app.ads.state.AdConfigs
import com.ai.chat5.ads.splash.NativeSplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class NativeAdDisplayJob(
    private val activity: NativeSplashActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000)
        // Returns if the scope was cancelled during the wait, leaving the views unchanged.
        if (!scope.isActive) return

        activity.warmStart = true

        activity.binding.rlLoading.visibility = View.GONE
        activity.binding.flNativeAd.visibility = View.VISIBLE

        (activity.lazyState.value as NativeAdManager?)?.apply {
            setAdContainer(this@NativeAdDisplayJob.activity.binding.flNativeAd)
            setShimmerView(this@NativeAdDisplayJob.activity.binding.shimmerLayout.shimmerContainerNative)
            load(AdConfigs)
            callbackRegistry.callbacks.add(NativeAdCallback(this@NativeAdDisplayJob.activity))
        }

        activity.setupClickListeners()
    }
}
