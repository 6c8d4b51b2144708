/*
 * Nested holders that link a session owner to its worker queue and to a controller, whose logs
 * reach a LogStore. The controller may also point at an exception handler that carries an atomic
 * active flag, which threads can flip without locking.
 */
package app.analytics2

import app.logging.LogStore
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean

/** Owns the worker queue and the controller whose log the session tasks write to. */
class SessionOwner(@JvmField val workers: Workers, @JvmField val controller: Controller) {
    class Workers(@JvmField val queue: ExecutorService)

    class Controller(@JvmField val logs: Logs) {
        /** Set while an exception is being handled. */
        @JvmField
        var handler: ExceptionHandler? = null
    }

    class ExceptionHandler {
        @JvmField
        val active = AtomicBoolean()
    }

    class Logs(@JvmField val store: LogStore)
}
