/*
 * Gives Java and Kotlin callers one static entry to the SDK Logger; args is spread again so Logger
 * receives each value, not one array.
 */
package settings

import com.facebook.LoggingBehavior
import com.facebook.internal.Logger

/** The SDK's log, written only for the logging behaviours that are on. */
object SdkSettings {
    @JvmStatic
    fun log(behavior: LoggingBehavior, tag: String, format: String, vararg args: Any) {
        Logger.log(behavior, tag, format, *args)
    }
}
