/*
 * An abstract continuation that keeps an optional disposable link to its parent job.
 */
package app.continuation

import kotlin.coroutines.Continuation
import kotlinx.coroutines.DisposableHandle

/** A cancellable continuation that may be tied to its parent job through a handle. */
abstract class CancellableContinuationImpl<T> : Continuation<T> {
    @JvmField
    var parentHandle: DisposableHandle? = null

    /** Detaches from the parent job. */
    fun detachChild() {
        // A second call finds the field already null and does nothing, so the handle is never
        // disposed twice.
        val handle = parentHandle ?: return
        handle.dispose()
        parentHandle = null
    }
}
