/*
 * Preloader for a list of ad ids: it seeds the inherited order with those ids and launches one
 * RequestAdListJob per requested ad.
 */
package app.ads.preload

import android.app.Activity
import kotlinx.coroutines.launch

internal class NativeAdPreloadListLoader(val param: NativeAdPreloadParamList) : BasePreloader() {

    val tag = "NativeAdPreload_List"

    init {
        order = param.listId
    }

    override fun getLogTag(): String = tag

    override fun formatMessage(message: String): String = "[INFO] [List] $message"

    override fun requestAd(activity: Activity, count: Int) {
        log("requestAd: list: ${param.listId} - buffer: $count")
        // compareAndSet succeeds only while _started is false, so LOADING is reported just by the
        // call that flips it.
        val isAdLoading = _started.compareAndSet(false, true)
        pendingAdRequestCount.addAndGet(count)
        if (isAdLoading) {
            _onStateChanged(PreloadState.LOADING)
        }
        repeat(count) {
            scope.launch(block = RequestAdListJob(activity, this@NativeAdPreloadListLoader))
        }
    }
}
