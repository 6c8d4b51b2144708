/*
 * Reacts to the life cycle of one shown interstitial ad by passing each event on to the AdCallback
 * listener. Showing the ad records the show time in shared preferences and sets the app-open
 * manager's interstitial flag, which dismissal clears again. Both dismissal and a failed show run
 * the listener's next action unless host.skipNextAction is set, and both close the host's loading
 * dialog if there is one.
 */
package admob

import android.content.Context
import android.util.Log

import androidx.core.content.edit

import app.util.UiHelpers
import callback.AdCallback

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd

class InterstitialAdCallback(
    val host: AdConfigSingleton,
    val listener: AdCallback,
    val context: Context,
    val adResult: InterstitialAd
) :
    FullScreenContentCallback() {

    /** Called when fullscreen content is dismissed. */
    override fun onAdDismissedFullScreenContent() {
        // Clears the flag that onAdShowedFullScreenContent sets when the ad is shown.
        AppOpenAdManager.getInstance().isInterstitialAdShowing = false
        // skipNextAction only suppresses onNextAction; onAdClosed is still called either way.
        if (!host.skipNextAction) {
            listener.onNextAction()
        }
        listener.onAdClosed()
        host.loadingDialog?.let {
            // A failure to dismiss is only printed, so it doesn't escape the ad callback or stop
            // the log below.
            try {
                it.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        Log.e("AzAdmob", "onAdDismissedFullScreenContent")
    }

    /** Called when fullscreen content failed to show. */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        Log.e("AzAdmob", "onAdFailedToShowFullScreenContent: " + adError.message)
        listener.onAdFailedToShow(adError)
        // Unlike dismissal, a failed show does not call onAdClosed and leaves the interstitial
        // flag unchanged.
        if (!host.skipNextAction) {
            listener.onNextAction()
        }
        host.loadingDialog?.let {
            try {
                it.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onAdImpression() {
        UiHelpers.logAdImpression()
        listener.onAdImpression()
    }

    /** Called when ad is shown. */
    override fun onAdShowedFullScreenContent() {
        Log.e("AzAdmob", "onAdShowedFullScreenContent ")
        // The core-ktx edit block applies the change asynchronously by default.
        context.getSharedPreferences("az_ad_pref", Context.MODE_PRIVATE).edit {
            putLong(
                "KEY_LAST_IMPRESSION_INTERSTITIAL_TIME",
                System.currentTimeMillis()
            )
        }

        AppOpenAdManager.getInstance().isInterstitialAdShowing = true
    }

    override fun onAdClicked() {
        listener.onAdClicked()
        UiHelpers.logAdClick(context, adResult.adUnitId)
    }
}
