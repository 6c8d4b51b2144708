package app.nativead

import app.ads.state.AdLoadingState

/** Emits [AdLoadingState] into the state flow. */
public suspend fun NativeAdManager.adLoadingStateEmitter() {
        // If the state is already loading, the equal value is conflated and collectors see nothing
        // new.
        stateFlow.emit(AdLoadingState)
}
