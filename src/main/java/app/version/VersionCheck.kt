/*
 * Reports whether the device runs Android 8.0 (API 26) or newer.
 */
package app.version

import android.os.Build

object VersionCheck {
    fun isAtLeastO(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}
