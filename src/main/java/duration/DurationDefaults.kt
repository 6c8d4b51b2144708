/*
 * Exposes Duration's companion and the duration-check switch as static fields for Java callers.
 */
package duration

import kotlin.time.Duration

/** Duration's companion, read by the duration encoders. */
object DurationDefaults {
    @JvmField
    val companion = Duration.Companion
}

/** Whether duration checks are on; they are not. */
object DurationChecks {
    @JvmField
    val level = false
}
