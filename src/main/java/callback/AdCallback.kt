/*
 * Every hook does nothing by default, so callers override only the events they need.
 */
package callback

import com.google.android.gms.ads.AdError
/** What a caller hears from a full-screen ad; onNextAction is where the caller goes on. */
open class AdCallback {
    open fun onNextAction() {}
    open fun onAdClosed() {}
    open fun onAdFailedToShow(adError: AdError) {}
    open fun onAdImpression() {}
    open fun onAdClicked() {}
}
