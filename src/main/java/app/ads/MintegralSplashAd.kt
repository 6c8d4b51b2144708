/*
 * Shows a splash ad by adding a new RelativeLayout to the activity's content view and passing it
 * to the SDK splash handler in the inherited callbackRegistry. Nothing happens when that registry
 * is null.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.ads.base.BaseSplashAd
import app.ads.model.AdConfig
import app.ads.model.AdListener
import com.mbridge.msdk.out.MBSplashHandler

class MintegralSplashAd(
    adConfig: AdConfig,
    listener: AdListener,
) : BaseSplashAd(adConfig, listener) {

    override fun showSplashAd(context: Context) {
        // The cast throws if the context is not an Activity.
        val activity = context as Activity
        callbackRegistry?.let { splashRegistry ->
            val viewGroup = RelativeLayout(activity)
            activity.window
                .decorView.findViewById<ViewGroup>(android.R.id.content)
                .addView(viewGroup)
            (splashRegistry.handler as MBSplashHandler?)?.show(viewGroup)
        }
    }
}
