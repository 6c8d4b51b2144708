/*
 * loadAd may arm a timeout, then tries the configured ad unit ids in order until one loads; a
 * loaded ad reaches the screen as ShowAdAction through the actions channel, and showAd displays
 * it. navigateNext is the single exit, and once its flag is set, loaded ads are dropped and showAd
 * does nothing.
 */
package app.splash

import admob.AdConfigSingleton
import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.ads.config.RemoteAdsConfig
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import fullscreen.FullScreenCallback
import jobs.TaskHandle
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import splashstate.SplashState

/**
 * The splash's interstitial (InterSplashConfig): loads it, asks the screen to show it, and moves
 * on (NavigateNextAction) when it is dismissed, fails to load, or the config's time is up.
 */
class SplashViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField var state: SplashState? = null
    /**
     * Set only by navigateNext, and checked before sending or showing an ad.
     */
    @JvmField var navigating = false
    @JvmField var destroyed = false
    @JvmField var adRequested = false
    @JvmField var adConsumed = false
    @JvmField var inForeground = false
    @JvmField var timeoutJob: TaskHandle? = null
    @JvmField var navigateJob: TaskHandle? = null

    /**
     * Unlimited capacity, so trySend never fails for lack of room and actions wait until the
     * screen collects them.
     */
    val actions = Channel<SplashAction>(Channel.UNLIMITED)
    private val adCallback = SwitchFactory(this, 0).invoke() as FullScreenCallback

    fun sendAction(action: SplashAction) {
        actions.trySend(action)
    }

    fun loadAd(firstLoad: Boolean) {
        adRequested = true
        val config = RemoteAdsConfig.getInstance().interstitialConfig
        // A disabled config or an empty unit list skips loading and goes straight to
        // completeTransition.
        if (!config.enable || config.units.isEmpty()) {
            ListenerAdapter(this, 0).completeTransition()
            return
        }
        // Only the first load arms the timeout; a later call with firstLoad false leaves any
        // earlier timeout running.
        if (firstLoad) {
            timeoutJob = TaskHandle(viewModelScope.launch {
                delay(config.reloadDelayMs)
                navigateNext()
            })
        }
        loadFrom(config.units.map { it.id }, 0)
    }

    private fun loadFrom(ids: List<String>, index: Int) {
        // ids[index] is always in range: loadAd starts a non-empty list at 0, and each retry
        // checks the size first.
        AdConfigSingleton.getInstance().loadInterstitial(getApplication(), ids[index], object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                if (!navigating) sendAction(ShowAdAction(ad))
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                // With three ids, failures at 0 and 1 retry with 1 and 2; a failure at 2 ends in
                // completeTransition.
                if (index + 1 < ids.size) loadFrom(ids, index + 1) else ListenerAdapter(this@SplashViewModel, 0).completeTransition()
            }
        })
    }

    fun showAd(activity: Activity, ad: InterstitialAd) {
        if (navigating) return
        adConsumed = true
        ad.fullScreenContentCallback = adCallback
        ad.show(activity)
    }

    fun navigateNext() {
        if (navigating) return
        navigating = true
        // Cancels the timeout so it does not fire after navigation has begun.
        timeoutJob?.cancel(null)
        navigateJob = TaskHandle(viewModelScope.launch { actions.send(NavigateNextAction.instance) })
    }

    override fun onCleared() {
        destroyed = true
    }

    companion object {
        /**
         * Static for Java callers; closing the ad leads into the same one-time navigation.
         */
        @JvmStatic
        fun handleAdClosed(viewModel: SplashViewModel) = viewModel.navigateNext()
    }
}
