/*
 * One process-wide instance, registered for activity lifecycle callbacks, keeps at most one loaded
 * app-open ad. init registers it and starts a load, and counting started activities turns each
 * return to the foreground into a showAdIfAvailable call. A missing or stale ad triggers a load
 * instead of a show, and a dismissed or failed ad is dropped and the next one loaded.
 */
package admob

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

/**
 * App-open ads: loads one over [resumeAdIds] (AppOpenLoadCallback falls back along the list) and
 * shows it when the app comes back to the foreground, unless app-open ads are off, an
 * interstitial is showing, or the next return was marked to be skipped.
 */
class AppOpenAdManager private constructor() : Application.ActivityLifecycleCallbacks {
    lateinit var application: Application
    var resumeAdIds: List<String> = emptyList()
    var isLoadingAd = false
    var appOpenAd: AppOpenAd? = null
    var loadTime = 0L
    var isInterstitialAdShowing = false
    private var isShowingAd = false
    private var startedActivities = 0

    /** App-open ads on/off; also set as [isAdEnabled]. */
    var isEnabled = true
    var isAdEnabled by this::isEnabled

    /** Skip the ad on the next return to the app (e.g. after opening a link); also set as [suppressed]. */
    var skipNextAd = false
    var suppressed by this::skipNextAd

    fun init(application: Application, adIds: List<String>) {
        // Registers only on the first init; later calls replace the application and ids without
        // registering twice.
        if (!this::application.isInitialized) application.registerActivityLifecycleCallbacks(this)
        this.application = application
        resumeAdIds = adIds
        loadAd()
    }

    fun loadAd() {
        // Allows no second load while one runs, none while a fresh ad is held and none without
        // ids; loading starts at resumeAdIds[0].
        if (isLoadingAd || isAdAvailable() || resumeAdIds.isEmpty()) return
        isLoadingAd = true
        AppOpenAd.load(application, resumeAdIds[0], AdRequest.Builder().build(), AppOpenLoadCallback(this, intArrayOf(0)))
    }

    // An ad older than four hours is not shown.
    fun isAdAvailable() = appOpenAd != null && Date().time - loadTime < 4 * 3_600_000L

    fun showAdIfAvailable(activity: Activity) {
        // These return before the skip flag is read, so a pending skip waits for the next eligible
        // return.
        if (isShowingAd || !isEnabled || isInterstitialAdShowing) return
        if (skipNextAd) {
            skipNextAd = false
            return
        }
        val ad = appOpenAd
        // A missing or over-four-hours-old ad is not shown; a load starts and a later return may
        // show it.
        if (ad == null || !isAdAvailable()) {
            loadAd()
            return
        }
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                isShowingAd = true
            }

            override fun onAdDismissedFullScreenContent() {
                // Clearing the ad lets loadAd pass its isAdAvailable guard.
                appOpenAd = null
                isShowingAd = false
                loadAd()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                appOpenAd = null
                isShowingAd = false
                loadAd()
            }
        }
        ad.show(activity)
    }

    // The app comes back to the foreground when its first activity starts again.
    override fun onActivityStarted(activity: Activity) {
        // Post-increment compares the old count: 0 to 1 shows, while a second activity starting
        // before the first stops goes 1 to 2 and shows nothing.
        if (startedActivities++ == 0) showAdIfAvailable(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        @Volatile
        private var instance: AppOpenAdManager? = null

        @JvmStatic
        fun getInstance(): AppOpenAdManager =
            instance ?: synchronized(this) { instance ?: AppOpenAdManager().also { instance = it } }
    }
}
