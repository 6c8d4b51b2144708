/*
 * Preloader for one ad id: each requestAd adds count to the pending total and launches count
 * RequestAdJob coroutines.
 */
package app.ads.preload

import android.app.Activity
import kotlinx.coroutines.launch

internal class SingleNativeAdPreloader(val param: SingleNativeAdPreloadParam) : BasePreloader() {

    override fun requestAd(activity: Activity, count: Int) {
        log("requestAd: adId:${param.idAd} - layoutId:${param.layoutId} - buffer:$count")

        // With count 0 no job starts, yet a first call still flips _started and reports LOADING.
        val shouldTriggerLoading = _started.compareAndSet(false, true)
        pendingAdRequestCount.addAndGet(count)
        if (shouldTriggerLoading) {
            _onStateChanged(PreloadState.LOADING)
        }

        repeat(count) {
            scope.launch(block = RequestAdJob(activity, this@SingleNativeAdPreloader))
        }
    }
}
