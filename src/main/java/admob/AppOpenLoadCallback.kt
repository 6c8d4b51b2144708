package admob

import com.google.android.gms.internal.ads.g6_2

import java.util.Date

/**
 * index is a one-element array so each retry advances the same shared position.
 */
class AppOpenLoadCallback(val manager: AppOpenAdManager, val index: IntArray) :
    L4.a_2() {
    override fun d(loadAdError: J4.l) {
        // Fall back to the next ad id in the list, if any remain
        if (index[0] < manager.resumeAdIds.size - 1) {
            index[0]++
            g6_2.b(
                manager.application,
                manager.resumeAdIds[index[0]],
                J4.f_2(Z0.f_2(6)),
                this
            )
        } else {
            // Every id has failed; with three ids, the third failure (index 2) ends here.
            manager.isLoadingAd = false
        }
    }

    override fun g(loadedAd: Any?) {
        val appOpenAd = loadedAd as g6_2
        manager.isLoadingAd = false
        appOpenAd.c { }
        manager.appOpenAd = appOpenAd
        manager.loadTime = Date().time
    }
}
