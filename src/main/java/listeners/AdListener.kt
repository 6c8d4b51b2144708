/*
 * Lets a listener hear ad load, close, show and failure events.
 */
package listeners

/** The ad callbacks that IndexedLambda kinds 15-18 forward to. */
interface AdListener {
    fun onAdLoaded()
    fun onAdClosed()
    fun onAdShown()
    fun onAdFailed()
}
