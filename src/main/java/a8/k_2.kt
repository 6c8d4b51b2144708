package a8

import kotlin.coroutines.Continuation
import kotlinx.coroutines.DisposableHandle

/** A cancellable continuation that may be tied to its parent job through a handle. */
abstract class k_2<T> : Continuation<T> {
    @JvmField
    var parentHandle: DisposableHandle? = null

    /** Detaches from the parent job. */
    fun q() {
        val handle = parentHandle ?: return
        handle.dispose()
        parentHandle = null
    }
}
