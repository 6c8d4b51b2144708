/*
 * Adds a suppressed exception to a cause through a reflectively found method.
 */
package throwable.suppression

import java.lang.reflect.Method

/**
 * Reflectively calls Throwable.addSuppressed when the method is available.
 */
open class ReflectiveSuppressor {
    /**
     * Read from SuppressedMethodLookup on each access; null makes addSuppressed do nothing.
     */
    private val addSuppressed: Method?
        get() = SuppressedMethodLookup.addSuppressedMethod

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        addSuppressed?.invoke(cause, exception)
    }

    companion object {
        @JvmField
        val instance = ReflectiveSuppressor()
    }
}
