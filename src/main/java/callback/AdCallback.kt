package callback

/** What a caller hears from a full-screen ad; onNextAction is where the caller goes on. */
open class AdCallback {
    open fun onNextAction() {}
    open fun onAdClosed() {}
    open fun onAdFailedToShow(adError: J4.a_2) {}
    open fun onAdImpression() {}
    open fun onAdClicked() {}
}
