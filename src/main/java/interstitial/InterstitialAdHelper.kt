/*
 * Gives the app one shared AdManager behind static entry points; show and showInterstitial do the
 * same thing.
 */
package interstitial

import android.app.Activity
import androidx.lifecycle.MutableLiveData

/** The app's interstitial: shown before opening a chat and on leaving it. */
object InterstitialAdHelper {
    /** Set once the splash's full-screen ad has been shown or has failed to show. */
    @JvmField
    val readyState = MutableLiveData<Boolean>()

    @JvmField
    val adManager = AdManager()

    val manager: AdManager
        get() = adManager

    /** Shows the interstitial, then runs [onAdDismissed]; with no ad ready, runs it at once. */
    @JvmStatic
    fun show(activity: Activity?, onAdDismissed: () -> Any?) = adManager.show(activity, onAdDismissed)

    @JvmStatic
    fun showInterstitial(activity: Activity?, callback: () -> Any?) = show(activity, callback)
}
