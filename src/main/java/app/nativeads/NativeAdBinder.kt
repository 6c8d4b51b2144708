/*
 * Ties one native ad manager to a screen's lifecycle. Constructing the binder registers it as an
 * observer, and the manager is only built the first time it is used. Callers then load, bind views
 * and add callbacks, and onDestroy tears the manager down. Every method casts the lazy value to
 * NativeAdManager.
 */
package app.nativeads

import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ads.state.AdConfigs
import app.ads2.AdListenerWrapper
import app.nativead.NativeAdManager
import app.ui.actions.ChatLauncher
import base.BaseActivity
import com.facebook.shimmer.ShimmerFrameLayout
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

class NativeAdBinder(
    activity: BaseActivity<*>,
    val placement: NativeAdConfig,
    val lifecycleOwner: LifecycleOwner,
    val adContainer: () -> FrameLayout,
    val shimmerView: () -> ShimmerFrameLayout,
) : DefaultLifecycleObserver {

    /**
     * bindAndShow checks this reference, and onDestroy clears it.
     */
    val activityRef = WeakReference(activity)
    val adManager: Lazy<Any?> = lazy(ChatLauncher(5, activity, this))

    init {
        // Registering here means onDestroy runs without any extra call from the owner.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    fun load() {
        (adManager.value as NativeAdManager).load(AdConfigs)
    }

    // Attaches the container and shimmer views and optionally tags the manager
    fun bindAndShow(tag: String?) {
        val manager = adManager.value as NativeAdManager
        // The lambdas run here, so the views are looked up at bind time rather than at
        // construction.
        manager.setAdContainer(adContainer())
        manager.setShimmerView(shimmerView())
        if (tag != null) {
            manager.tag = tag
        }
        if (activityRef.get() != null) {
            placement
        }
    }

    /**
     * Reading adManager.value builds the manager if it was never used, so destroy always reaches a
     * manager instance.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        (adManager.value as NativeAdManager).destroy()
        activityRef.clear()
        super.onDestroy(owner)
    }

    fun addAdCallback(onAdLoaded: () -> Unit, onAdError: (Any?) -> Unit) {
            val manager = adManager.value as NativeAdManager
            // Each call appends another wrapper to the manager's registry, so registering the same
            // handlers twice makes them fire twice.
            val adCallback = AdListenerWrapper(1, onAdError, onAdLoaded)
            @Suppress("UNCHECKED_CAST")
            (manager.callbackRegistry.callbacks as CopyOnWriteArrayList<Any>).add(adCallback)
    }
}
