/*
 * A static helper that boxes a throwable so that a call can return the failure as an ordinary
 * value.
 */
package app.core.result

import app.core.util.Failure

object Failures {
    /** Wraps [exception] as the failed value of a guarded call (kotlin createFailure). */
    @JvmStatic
    fun wrap(exception: Throwable): Any = Failure(exception)
}
