/*
 * Exposes the empty LogHolder singleton through a Java-visible static field.
 */
package app.core.util

/** Read before each guarded call (where kotlin.Result.Companion stood); it holds nothing. */
object LogHolder

object ErrorReporter {
    @JvmField
    val logHolder = LogHolder
}
