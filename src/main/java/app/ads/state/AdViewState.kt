/*
 * Sealed states of one native ad slot; only the loaded state carries the ad.
 */
package app.ads.state

import app.ads.model.ApNativeAd

/** What a native ad slot shows. */
sealed class AdViewState

object AdIdleState : AdViewState()

object AdLoadingState : AdViewState()

object AdFailedState : AdViewState()

data class AdLoadedState(val ad: ApNativeAd) : AdViewState()
