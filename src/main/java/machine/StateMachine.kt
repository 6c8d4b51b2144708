/*
 * Splits a state machine's state in two: a StateFlow that observers collect and an atomic
 * reference holding the current state.
 */
package machine

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.MutableStateFlow

/** Something that moves through MachineStates: observers hear each new state, the holder keeps it. */
interface StateMachine {
    fun tag(): String
    val observer: StateObserver
    val stateHolder: StateHolder
}

class StateObserver {
    /**
     * Starts at null, meaning no state has been emitted yet; emitting a state equal to the current
     * one reaches no collector.
     */
    val states = MutableStateFlow<MachineState?>(null)

    fun emit(state: MachineState) {
        states.value = state
    }
}

class StateHolder(initial: MachineState) : AtomicReference<MachineState>(initial) {
    fun current(): MachineState = get()
}
