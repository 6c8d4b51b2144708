/*
 * A one-method contract; NativeAdRequest answers it from its enabled constructor flag.
 */
package app.connectivity

/** The config of a ConnectivityGatedComponent: whether it may run at all. */
interface ConnectivityConfig {
    fun isEnabled(): Boolean
}
