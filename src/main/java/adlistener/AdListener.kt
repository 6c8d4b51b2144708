/*
 * All five methods default to empty bodies; onAdFailed takes adevent.AdError, an AdEvent subclass,
 * not Google's error type.
 */
package adlistener

import adevent.AdError
import adevent.AdEvent

/** Hears an ad request's events; each listener overrides those it needs. */
abstract class AdListener {
    open fun onAdClicked() {}
    open fun onAdImpression() {}
    open fun onAdFailed(adError: AdError) {}
    open fun onAdEvent(adEvent: AdEvent) {}
    open fun onAdClosed() {}
}
