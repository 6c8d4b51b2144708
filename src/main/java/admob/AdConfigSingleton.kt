package admob

import android.app.Activity
import android.app.Dialog
import android.content.Context
import callback.AdCallback
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/** Loads interstitials and shows them with an InterstitialAdCallback that reports to the caller. */
class AdConfigSingleton private constructor() {
    /** When set, a dismissed or failed ad does not call the caller's onNextAction. */
    var skipNextAction = false
    var loadingDialog: Dialog? = null

    fun loadInterstitial(context: Context, adUnitId: String, callback: InterstitialAdLoadCallback) {
        V4.a_2.load(context, adUnitId, J4.f_2(Z0.f_2(6)), callback)
    }

    fun showInterstitial(activity: Activity, ad: V4.a_2, listener: AdCallback) {
        ad.fullScreenContentCallback = InterstitialAdCallback(this, listener, activity, ad)
        ad.show(activity)
    }

    companion object {
        @Volatile
        private var instance: AdConfigSingleton? = null

        @JvmStatic
        fun getInstance(): AdConfigSingleton =
            instance ?: synchronized(this) { instance ?: AdConfigSingleton().also { instance = it } }
    }
}
