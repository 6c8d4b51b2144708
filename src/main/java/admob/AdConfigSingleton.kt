/*
 * One lazily created instance loads interstitials with a default AdRequest and shows them;
 * skipNextAction and loadingDialog are state it carries for InterstitialAdCallback, which is built
 * with this instance.
 */
package admob

import android.app.Activity
import android.app.Dialog
import android.content.Context
import callback.AdCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/** Loads interstitials and shows them with an InterstitialAdCallback that reports to the caller. */
class AdConfigSingleton private constructor() {
    /** When set, a dismissed or failed ad does not call the caller's onNextAction. */
    var skipNextAction = false
    var loadingDialog: Dialog? = null

    fun loadInterstitial(context: Context, adUnitId: String, callback: InterstitialAdLoadCallback) {
        InterstitialAd.load(context, adUnitId, AdRequest.Builder().build(), callback)
    }

    fun showInterstitial(activity: Activity, ad: InterstitialAd, listener: AdCallback) {
        // The callback is attached before show so it hears every full-screen event of this ad.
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
