/*
 * Wraps Play's AppUpdateInfo. Availability and version code are read from it again on every
 * access, not copied.
 */
package app.updateinfo

import com.google.android.play.core.appupdate.AppUpdateInfo

/**
 * Play's AppUpdateInfo as the update handlers read it: availability (1 none, 2 available) and the
 * offered version code.
 */
class UpdateInfo(val info: AppUpdateInfo) {
    val availability: Int get() = info.updateAvailability()
    val versionCode: Int get() = info.availableVersionCode()
}
