package machine

/** A state a StateMachine moves through. */
interface MachineState
