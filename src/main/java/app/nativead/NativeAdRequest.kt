/*
 * Holds a slot's ad settings. adUnitIds and mediationLayouts start empty and are set after
 * construction, and NativeAdManager uses adUnitId alone when the list is empty at its
 * construction.
 */
package app.nativead

import app.connectivity.ConnectivityConfig
import app.mediation.MediationLayout

/**
 * The request of a native ad slot: its ad unit id, whether the slot may show ads, the layout the ad
 * is shown in, the ad unit ids tried in order and the layouts of mediated ads.
 */
class NativeAdRequest(@JvmField val adUnitId: String, @JvmField val enabled: Boolean, @JvmField val layoutId: Int) : ConnectivityConfig {
    @JvmField
    var adUnitIds: List<String> = emptyList()

    @JvmField
    var mediationLayouts: List<MediationLayout> = emptyList()

    override fun isEnabled() = enabled
}
