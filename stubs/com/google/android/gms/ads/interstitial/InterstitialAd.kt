// Stand-in for the Google Mobile Ads SDK's InterstitialAd (see com.google.android.gms.ads.AdsStandIn):
// a show reports shown, impression, then dismissed on the main looper.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdsStandIn
import com.google.android.gms.ads.FullScreenContentCallback

class InterstitialAd private constructor(val adUnitId: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    /**
     * The activity goes unused and nothing appears; the SDK shows the ad over that activity.
     */
    fun show(activity: Activity) = AdsStandIn.present(fullScreenContentCallback)

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            AdsStandIn.answer({ callback.onAdLoaded(InterstitialAd(adUnitId)) }, { callback.onAdFailedToLoad(it) })
        }
    }
}
