/*
 * Declares a volatile slot for a reusable continuation, a field updater for atomic swaps on it,
 * and a sentinel object that marks the slot as claimed.
 */
package app.continuation

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation

/** A continuation handed to a dispatcher; its slot holds the reusable cancellable continuation. */
abstract class DispatchedContinuation<T> : Continuation<T> {
    @Volatile
    @JvmField
    var _reusableCancellableContinuation: Any? = null

    companion object {
        /**
         * The updater finds the field by name, so renaming _reusableCancellableContinuation or
         * dropping its volatile modifier makes the companion fail when it initializes.
         */
        @JvmField
        val slotUpdater = AtomicReferenceFieldUpdater.newUpdater(DispatchedContinuation::class.java, Any::class.java, "_reusableCancellableContinuation")
    }
}

/** Marks a reusable continuation slot that another thread has claimed. */
@JvmField
val REUSABLE_CLAIMED = Any()
