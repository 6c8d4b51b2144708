/*
 * A base for suspend-function state machines. resumeWith runs the body and returns early if the
 * body suspended; otherwise it releases interception and hands the result or failure to the
 * calling frame.
 */
package app.continuation

import app.coroutine.ContinuationHandle
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * The state machine of a suspend function: each resume runs invokeSuspend and hands the outcome
 * on to the completion, unless the body suspended again.
 */
abstract class BaseContinuation(@JvmField val completion: ContinuationHandle<Any?>?) : ContinuationHandle<Any?> {
    abstract fun invokeSuspend(result: Any?): Any?

    open fun releaseIntercepted() {
    }

    open fun create(completion: ContinuationHandle<*>, value: Any?): ContinuationHandle<Unit> {
        throw UnsupportedOperationException("create(Continuation, Any?) has not been overridden")
    }

    final override fun resumeWith(result: Result<Any?>) {
        // getOrThrow rethrows an incoming failure inside runCatching, so invokeSuspend never runs
        // and the completion receives that same exception.
        val outcome = runCatching { invokeSuspend(result.getOrThrow()) }
        // A body that suspended will resume this frame again later, so neither the release nor the
        // completion happens yet.
        if (outcome.getOrNull() === COROUTINE_SUSPENDED) return
        releaseIntercepted()
        completion!!.resumeWith(outcome)
    }

    override fun toString(): String {
        return "Continuation at " + javaClass.name
    }
}
