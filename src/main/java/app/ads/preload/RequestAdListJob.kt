/*
 * Stops at the first id that loads: with ids A, B, C where A fails and B loads, it reports B's ad
 * and never tries C. When every id fails or the list is empty, it reports once with nulls.
 */
package app.ads.preload

import android.app.Activity
import kotlinx.coroutines.CoroutineScope

/** Loads one native ad into the list preloader's buffer, trying its ad unit ids in order. */
internal class RequestAdListJob(
    private val activity: Activity,
    private val preloader: NativeAdPreloadListLoader,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (id in preloader.param.listId) {
            val ad = loadNativeAd(activity, id, preloader.param.layoutId)
            if (ad != null) {
                preloader.onAdRequestDone(id, ad)
                return
            }
        }
        preloader.onAdRequestDone(null, null)
    }
}
