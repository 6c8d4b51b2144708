/*
 * Holds at most one loaded interstitial and refills it after use. load starts a chain of loadFrom
 * calls that walks the unit ids until one loads or all fail, and isLoading keeps a second chain
 * from starting meanwhile. show takes the stored ad and clears it before handing it to
 * AdConfigSingleton, then reloads once the ad closes or fails to show.
 */
package interstitial

import admob.AdConfigSingleton
import android.app.Activity
import android.content.Context
import app.ads.config.RemoteAdsConfig
import callback.AdCallback
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Keeps one interstitial of the app's placement (InterHomeAllConfig) ready: load tries the ad
 * unit ids in order; show shows it and then runs the caller's continuation, or runs it at once
 * when no ad is ready.
 */
class AdManager {
    @JvmField
    var lastShownAt = 0L
    var ad: InterstitialAd? = null
    private var isLoading = false

    fun load(context: Context) {
        val config = RemoteAdsConfig.getInstance().rewardedConfig
        if (!config.enable || config.units.isEmpty() || ad != null || isLoading) return
        isLoading = true
        // Only the application context is kept, so the pending load holds on to no activity.
        loadFrom(context.applicationContext, config.units.map { it.id }, 0)
    }

    private fun loadFrom(context: Context, ids: List<String>, index: Int) {
        AdConfigSingleton.getInstance().loadInterstitial(context, ids[index], object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                this@AdManager.ad = ad
                isLoading = false
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                // With ids [a, b], a failure on a tries b; a failure on b ends the chain and
                // clears isLoading so a later load can start again.
                if (index + 1 < ids.size) loadFrom(context, ids, index + 1) else isLoading = false
            }
        })
    }

    fun show(activity: Activity?, onAdDismissed: () -> Any?) {
        val ready = ad
        if (activity == null || ready == null) {
            onAdDismissed()
            activity?.let { load(it) }
            return
        }
        ad = null
        AdConfigSingleton.getInstance().showInterstitial(activity, ready, object : AdCallback() {
            override fun onNextAction() {
                onAdDismissed()
            }

            override fun onAdClosed() {
                load(activity)
            }

            override fun onAdFailedToShow(adError: AdError) {
                load(activity)
            }
        })
    }
}
