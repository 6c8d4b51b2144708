/*
 * Three argument-less hooks that every implementation must provide.
 */
package callbacks

/** The shown / failed / closed callbacks that IndexedLambda kinds 9-11 forward to. */
interface StateListener {
    fun onShown()
    fun onFailed()
    fun onClosed()
}
