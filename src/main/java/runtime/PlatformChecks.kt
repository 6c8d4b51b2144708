/*
 * Asks okhttp's Platform whether it detected the Android runtime.
 */
package runtime

import okhttp3.internal.platform.Platform

object PlatformChecks {
    /** Whether this runs on Android's runtime. */
    fun isAndroid(): Boolean = Platform.isAndroid
}
