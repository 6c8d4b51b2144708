package f8

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation

/** A continuation handed to a dispatcher; its slot holds the reusable cancellable continuation. */
abstract class h_2<T> : Continuation<T> {
    @Volatile
    @JvmField
    var _reusableCancellableContinuation: Any? = null

    companion object {
        @JvmField
        val h = AtomicReferenceFieldUpdater.newUpdater(h_2::class.java, Any::class.java, "_reusableCancellableContinuation")
    }
}
