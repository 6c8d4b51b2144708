/*
 * All methods default to doing nothing; error callbacks accept a null AdError, and BasePreloader
 * calls onNativeAdLoaded for each ad it queues.
 */
package app.ads.callback

import app.ads.model.AdError
import app.ads.model.ApNativeAd

/** Events of an ad placement; each listener overrides those it needs. */
open class AdListener {
    open fun onAdLoading() {}
    open fun onNativeAdLoaded(nativeAd: ApNativeAd) {}
    open fun onAdLoadFailed(error: AdError?) {}
    open fun onAdExpired() {}
    open fun onAdShown() {}
    open fun onAdClosed() {}
    open fun onAdFailedToShow(error: AdError?) {}
    open fun onAdDismissed() {}
}
