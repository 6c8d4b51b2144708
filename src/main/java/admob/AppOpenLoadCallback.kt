/*
 * Walks the manager's list of ad ids one by one until an app-open ad loads, then hands the ad and
 * its load time to the manager and clears its loading flag.
 */
package admob

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

import java.util.Date

class AppOpenLoadCallback(val manager: AppOpenAdManager, val index: IntArray) :
    AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // Fall back to the next ad id in the list, if any remain
        if (index[0] < manager.resumeAdIds.size - 1) {
            index[0]++
            AppOpenAd.load(
                manager.application,
                manager.resumeAdIds[index[0]],
                AdRequest.Builder().build(),
                this
            )
        } else {
            manager.isLoadingAd = false
        }
    }

    override fun onAdLoaded(appOpenAd: AppOpenAd) {
        manager.isLoadingAd = false
        appOpenAd.setOnPaidEventListener { }
        manager.appOpenAd = appOpenAd
        manager.loadTime = Date().time
    }
}
