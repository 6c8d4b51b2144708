// Stand-in for the Google Mobile Ads SDK's AppOpenAd (see AdsStandIn): a show reports shown,
// impression, then dismissed.
package com.google.android.gms.ads.appopen

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdsStandIn
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener

class AppOpenAd private constructor(val adUnitId: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    /**
     * The listener is dropped, so no paid event ever fires; the SDK reports ad revenue through it.
     */
    fun setOnPaidEventListener(listener: OnPaidEventListener?) {}

    /**
     * The activity is ignored, and nothing is drawn.
     */
    fun show(activity: Activity) = AdsStandIn.present(fullScreenContentCallback)

    abstract class AppOpenAdLoadCallback : AdLoadCallback<AppOpenAd>()

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: AppOpenAdLoadCallback) {
            AdsStandIn.answer({ callback.onAdLoaded(AppOpenAd(adUnitId)) }, { callback.onAdFailedToLoad(it) })
        }
    }
}
