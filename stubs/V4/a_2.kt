// Stand-in for the Google Mobile Ads SDK's InterstitialAd (see com.google.android.gms.ads.AdsStandIn):
// a show reports shown, impression, then dismissed on the main looper.
package V4

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdsStandIn
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.internal.ads.ea

abstract class a_2 {
    var fullScreenContentCallback: J4.t_2? = null

    fun show(activity: Activity) = AdsStandIn.present(fullScreenContentCallback)

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: J4.f_2, callback: InterstitialAdLoadCallback) {
            AdsStandIn.answer({ callback.onAdLoaded(ea(adUnitId)) }, { callback.onAdFailedToLoad(it) })
        }
    }
}
