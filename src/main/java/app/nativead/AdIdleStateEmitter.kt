package app.nativead

import app.ads.state.AdIdleState

/** Emits [AdIdleState] into the state flow. */
public suspend fun NativeAdManager.adIdleStateEmitter() {
        // Emitting this singleton twice in a row reaches collectors only once.
        stateFlow.emit(AdIdleState)
}
