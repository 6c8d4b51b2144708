/*
 * Turns an Android Handler into a coroutine dispatcher that posts each dispatched block to the
 * handler's queue.
 */
package main.handler

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext

/**
 * Runs coroutines on the handler's thread. With invokeImmediately, code already on that thread
 * runs at once instead of being posted.
 */
class MainHandlerContext(private val handler: Handler, private val invokeImmediately: Boolean) : CoroutineDispatcher() {
    override fun isDispatchNeeded(context: CoroutineContext): Boolean {
        // Example: with invokeImmediately true and the caller already on the handler's looper this
        // is false, so the coroutine continues in place; from any other thread it posts.
        return !invokeImmediately || Looper.myLooper() != handler.looper
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }
}
