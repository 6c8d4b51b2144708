package app.nativead

import app.connectivity.ConnectivityConfig
import app.mediation.MediationLayout

/**
 * The request of a native ad slot: c the ad unit id, a whether the slot may show ads, b the layout
 * the ad is shown in, e the ad unit ids tried in order, d the layouts of mediated ads.
 */
class NativeAdRequest(@JvmField val c: String, @JvmField val a: Boolean, @JvmField val b: Int) : ConnectivityConfig {
    @JvmField
    var e: List<String> = emptyList()

    @JvmField
    var d: List<MediationLayout> = emptyList()

    override fun isEnabled() = a
}
