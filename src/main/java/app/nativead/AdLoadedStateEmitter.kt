package app.nativead

import app.ads.model.ApNativeAd
import app.ads.state.AdLoadedState

/** Emits an [AdLoadedState] holding [ad] into the state flow. */
public suspend fun NativeAdManager.adLoadedStateEmitter(ad: ApNativeAd) {
        // Collectors receive this unless it equals the current state value.
        stateFlow.emit(AdLoadedState(ad))
}
