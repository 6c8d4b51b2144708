package app.core.util

/** The holder read before each guarded call. */
object LogHolder

object ErrorReporter {
    @JvmField
    val logHolder: LogHolder = LogHolder
}
