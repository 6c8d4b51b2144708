/*
 * Handles the update info delivered by the Play Core task; any status other than the two below is
 * ignored.
 */
package update

import android.app.Activity
import app.update.InAppUpdates
import app.updateinfo.UpdateInfo
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * On resume: a flexible update that finished downloading is installed, and a forced update that
 * was left half-way is started again.
 */
class AppUpdateCheck(
    private val isForceUpdate: Boolean,
    private val activity: Activity,
) : OnSuccessListener<AppUpdateInfo> {
    override fun onSuccess(info: AppUpdateInfo) {
        // Checked first, so a downloaded update is completed even when a forced update is also
        // flagged.
        if (info.installStatus() == InstallStatus.DOWNLOADED) {
            InAppUpdates.completeUpdate()
        } else if (isForceUpdate && info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            InAppUpdates.startUpdate(activity, UpdateInfo(info), true)
        }
    }
}
