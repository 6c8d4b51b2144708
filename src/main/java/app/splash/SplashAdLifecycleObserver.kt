package app.splash

import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import com.ai.chat5.ui.splash.SplashActivity
import com.facebook.shimmer.ShimmerFrameLayout

class SplashAdLifecycleObserver(
    private val activity: SplashActivity,
    private val adContainer: FrameLayout,
    private val shimmerView: ShimmerFrameLayout,
    private val listener: SplashActivity
) : DefaultLifecycleObserver {

    private var isStarted = false
    private var isDismissed = false

    init {
        // Registers itself on construction, so no separate addObserver call is needed.
        activity.lifecycle.addObserver(this)
    }

    /**
     * Built only on first access to adLazy.
     */
    private val adLazy = lazy {
        NativeSplashManager(activity = activity, cachedHandler = SplashLoadManager.Companion.cachedHandler, shouldReload = SplashLoadManager.Companion.shouldReload).apply {
                    setContainer(adContainer)
                    setShimmer(shimmerView)
                    config = AdConfigs.config

                    registry.register(SplashCallback(this@SplashAdLifecycleObserver))
                }
    }

    fun finishSplash() {
        // Guards finishSplash so onSplashFinished reaches the listener at most once, however often
        // it is called.
        if (isDismissed) return
        isDismissed = true
        listener.onSplashFinished("NativeSplashManager")
    }
}
