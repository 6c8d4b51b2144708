/*
 * Preloads native ads into a shared manager, keeping one list loader per pair of ad unit list and
 * buffer size. A request is dropped if the config is disabled or the activity is gone. When
 * canRequestLoad is false it is only logged.
 */
package app.nativeads

import android.app.Activity
import android.util.Log
import app.ads.preload.KeyPreloadList
import app.ads.preload.NativeAdPreloadListLoader
import app.ads.preload.NativeAdPreloadManager
import app.ads.preload.NativeAdPreloadParamList
import app.ui.dispatch.DispatchLambda
import java.lang.ref.WeakReference

object NativeAdPreloader {

    /**
     * Built on first access and shared by all later calls.
     */
    val preloadManager by lazy { NativeAdPreloadManager() }

    @JvmStatic
    fun createAndCacheNativeAd(activity: Activity, config: NativeAdConfig, count: Int) {
        if (!config.enabled()) {
            return
        }
        val weakActivity = WeakReference(activity).get() ?: return
        val manager = preloadManager
        val listId = config.ads()
        val bufferSize = config.count()
        if (!NativeAdPreloadManager.canRequestLoad(weakActivity)) {
            Log.d("NativeAdPreload", "Do not preload because canRequestLoad = false")
        } else {
            // One preloader per (ad unit list, buffer size) pair, reused across calls
            val key = KeyPreloadList(listId, bufferSize)
            val preloaders = manager.preloaders
            var preloader = preloaders[key]
            if (preloader == null) {
                preloader = NativeAdPreloadListLoader(NativeAdPreloadParamList(listId, bufferSize))
            }
            // The map is written even when a loader already exists, so a newly created loader is
            // stored for reuse.
            preloaders[key] = preloader
            // The listener is replaced on every call, so only the latest assignment remains.
            preloader.onLoadedListener = DispatchLambda(preloader, 10)
            // count is passed per call and is separate from the bufferSize that forms the key.
            preloader.load(weakActivity, count)
        }
    }
}
