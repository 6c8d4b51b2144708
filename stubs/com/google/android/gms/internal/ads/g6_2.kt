// Stand-in for the Google Mobile Ads SDK's AppOpenAd (see com.google.android.gms.ads.AdsStandIn):
// b = load, c = paid-event listener; a show reports shown, impression, then dismissed.
package com.google.android.gms.internal.ads

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdsStandIn

class g6_2 private constructor(val adUnitId: String) {
    var fullScreenContentCallback: J4.t_2? = null

    fun c(listener: (Any?) -> Unit) {}

    fun show(activity: Activity) = AdsStandIn.present(fullScreenContentCallback)

    companion object {
        @JvmStatic
        fun b(context: Context, adUnitId: String, request: J4.f_2, callback: L4.a_2) {
            AdsStandIn.answer({ callback.g(g6_2(adUnitId)) }, { callback.d(it) })
        }
    }
}
