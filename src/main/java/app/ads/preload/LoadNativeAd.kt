/*
 * Turns the SDK's callback load into a suspend call: the coroutine waits until onAdLoaded wraps
 * the ad with layoutId or onAdFailedToLoad yields null. Cancelling the caller does not stop the
 * SDK load; the isActive checks drop a callback that arrives afterwards.
 */
package app.ads.preload

import android.content.Context
import ads.ApNativeAd
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Loads one native ad of [adId] for [layoutId]; null when the load fails. */
internal suspend fun loadNativeAd(context: Context, adId: String, layoutId: Int): ApNativeAd? =
    suspendCancellableCoroutine { continuation ->
        NativeAd.load(context, adId, AdRequest.Builder().build(), object : AdLoadCallback<NativeAd>() {
            override fun onAdLoaded(ad: NativeAd) {
                if (continuation.isActive) continuation.resume(ApNativeAd(layoutId, ad))
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                if (continuation.isActive) continuation.resume(null)
            }
        })
    }
