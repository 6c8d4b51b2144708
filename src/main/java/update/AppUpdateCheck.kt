package update

import android.app.Activity
import app.updateinfo.UpdateInfo
import com.bumptech.glide.c_2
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
        if (info.installStatus() == InstallStatus.DOWNLOADED) {
            c_2.c()
        } else if (isForceUpdate && info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            c_2.m(activity, UpdateInfo(info), true)
        }
    }
}
