/*
 * A suspend function object run with a coroutine scope; it always ends in onAdRequestDone, passing
 * a null ad when the load failed, so the pending count falls either way.
 */
package app.ads.preload

import android.app.Activity
import kotlinx.coroutines.CoroutineScope

/** Loads one native ad of the single preloader's ad unit into its buffer. */
internal class RequestAdJob(
    private val activity: Activity,
    private val preloader: SingleNativeAdPreloader,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val id = preloader.param.idAd
        val ad = loadNativeAd(activity, id, preloader.param.layoutId)
        preloader.onAdRequestDone(id, ad)
    }
}
