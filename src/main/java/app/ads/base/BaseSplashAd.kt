/*
 * Subclasses get the ad unit through adConfig and the listener, and implement showSplashAd;
 * callbackRegistry starts null, and SplashRegistry wraps an untyped handler.
 */
package app.ads.base

import android.content.Context
import app.ads.model.AdConfig
import app.ads.model.AdListener

/** A network's splash ad; [callbackRegistry] holds the network's loaded splash handler. */
abstract class BaseSplashAd(val adConfig: AdConfig, val listener: AdListener) {
    var callbackRegistry: SplashRegistry? = null

    abstract fun showSplashAd(context: Context)

    class SplashRegistry(val handler: Any?)
}
