/*
 * Holds the coroutine context and the intercepted continuation of a suspended step, and releases
 * that continuation when the step is done. releaseIntercepted waits until the dispatched
 * continuation's slot leaves the claimed state. It then calls detachChild if the slot holds a
 * CancellableContinuationImpl, and finally marks this continuation as released.
 */
package app.continuation

import app.coroutine.ContinuationHandle
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

abstract class InterceptedContinuation(completion: ContinuationHandle<Any?>?, @JvmField val _context: CoroutineContext?) : BaseContinuation(completion) {
    @Transient
    public var intercepted: ContinuationHandle<Any?>? = null

    public constructor(completion: ContinuationHandle<Any?>?) : this(completion, if (completion != null) completion.context else null)

    public override val context: CoroutineContext
        get() {
            val local: CoroutineContext? = _context
            // Throws when no context was supplied, which happens when the secondary constructor
            // gets a null completion.
            return local!!
        }

    public override fun releaseIntercepted() {
        val intercepted = this.intercepted
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!
            val dispatched = intercepted as DispatchedContinuation<*>
            // Spin while another thread holds the claim on the reusable continuation, then detach its child.
            do {
                val updater = DispatchedContinuation.slotUpdater
            } while (updater.get(dispatched) === REUSABLE_CLAIMED)
            val state = DispatchedContinuation.slotUpdater.get(dispatched)
            (state as? CancellableContinuationImpl<*>)?.detachChild()
        }
        this.intercepted = ReleasedContinuation
    }
}
