/*
 * A singleton continuation whose context read and resume both throw IllegalStateException, so any
 * use after release fails at once.
 */
package app.continuation

import app.coroutine.ContinuationHandle
import kotlin.coroutines.CoroutineContext

/** Stands where an intercepted continuation was once it has been released. */
object ReleasedContinuation : ContinuationHandle<Any?> {
    override val context: CoroutineContext
        get() = error("This continuation is already complete")

    override fun resumeWith(result: Result<Any?>) {
        error("This continuation is already complete")
    }

    override fun toString(): String = "This continuation is already complete"
}
