package app.core.result

import app.core.util.Failure

object Failures {
    /** Wraps a thrown error as a Failure value, as a failed result. */
    @JvmStatic
    fun wrap(exception: Throwable): Any = Failure(exception)
}
