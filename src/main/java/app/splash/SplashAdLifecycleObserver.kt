/*
 * Ties a native splash ad to the splash activity's lifecycle and ends the splash screen once. The
 * ad binder is built only on first read of adLazy, then binds, loads and sets isStarted on load or
 * finishes the splash on error.
 */
package app.splash

import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import com.ai.chat5.ui.splash.SplashActivity
import app.nativeads.NativeAdBinder
import com.facebook.shimmer.ShimmerFrameLayout

class SplashAdLifecycleObserver(
    @JvmField val activity: SplashActivity,
    @JvmField val adContainer: FrameLayout,
    @JvmField val shimmerView: ShimmerFrameLayout,
    private val listener: SplashActivity
) : DefaultLifecycleObserver {

    @JvmField var isStarted = false
    private var isDismissed = false

    init {
        activity.lifecycle.addObserver(this)
    }

    val adLazy = lazy {
        (ViewFactory(this, 0).invoke() as NativeAdBinder).apply {
                    bindAndShow("native_splash")
                    load()

                    addAdCallback(onAdLoaded = { isStarted = true }, onAdError = { finishSplash() })
                }
    }

    fun finishSplash() {
        // The isDismissed flag lets onSplashFinished run at most once.
        if (isDismissed) return
        isDismissed = true
        listener.onSplashFinished("NativeSplashManager")
    }
}
