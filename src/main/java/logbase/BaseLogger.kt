/*
 * Lets callers write through Koin's log once they have checked the level themselves.
 */
package logbase

import org.koin.core.logger.Level
import org.koin.core.logger.Logger

/** Koin's logger; display writes a message that isAt has already let through. */
abstract class BaseLogger(level: Level) : Logger(level) {
    fun display(level: Level, message: String) = log(level, message)
}
