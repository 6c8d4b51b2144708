/*
 * BasePreloader starts in IDLE and ends each load in LOADED or FAILED.
 */
package app.ads.preload

import machine.MachineState

enum class PreloadState : MachineState {
    IDLE,
    LOADING,
    LOADED,
    FAILED,
}
