/*
 * One Koin AndroidLogger, built at the level given to BaseLogger, receives every log call with its
 * level and text unchanged.
 */
package androidlog

import logbase.BaseLogger
import org.koin.android.logger.AndroidLogger
import org.koin.core.logger.Level

/** Koin's Android logger (logcat) at the given level; the Int is the default mask of the compiled call. */
class LevelLogger(level: Level, defaults: Int) : BaseLogger(level) {
    private val androidLogger = AndroidLogger(level)

    override fun log(level: Level, msg: String) = androidLogger.log(level, msg)
}
