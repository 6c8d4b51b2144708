// Stand-in for the Google Mobile Ads SDK (not served here at a usable version): no ad server is
// reached. Every load answers on the main looper with a plain placeholder ad, or with a no-fill
// error while failLoads is set (a test sets it; -Dads.standin.fail=true sets it for a run).
package com.google.android.gms.ads

import android.os.Handler
import android.os.Looper

object AdsStandIn {
    @JvmStatic
    var failLoads: Boolean = System.getProperty("ads.standin.fail") == "true"

    internal fun answer(onLoaded: () -> Unit, onFailed: (LoadAdError) -> Unit) {
        Handler(Looper.getMainLooper()).post {
            if (failLoads) onFailed(LoadAdError(3, "No fill.")) else onLoaded()
        }
    }

    /** A shown full-screen ad reports shown, impression, then dismissed on the main looper. */
    internal fun present(callback: FullScreenContentCallback?) {
        // Dismissal follows at once in this same task, whereas in the SDK it waits until the user
        // closes the ad.
        Handler(Looper.getMainLooper()).post {
            callback?.onAdShowedFullScreenContent()
            callback?.onAdImpression()
            callback?.onAdDismissedFullScreenContent()
        }
    }
}
