/*
 * Runs Play in-app updates through one shared AppUpdateManager. checkForUpdate creates the manager
 * on first use, caches it, and passes the fetched update info to an UpdateResultHandler for the
 * request. startUpdate and completeUpdate act only once that manager exists, so a check must come
 * first. Only the flexible flow gets an install-state listener, a FlexibleUpdateHandler, and both
 * flows start with request code 1000.
 */
package app.update

import android.app.Activity
import android.app.Dialog
import app.updateinfo.UpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType

/**
 * The in-app update helper: manager keeps Play's update manager, checkForUpdate asks it for the
 * update info and hands it to UpdateResultHandler, startUpdate starts the immediate (force) or
 * flexible flow with request code 1000, downloadDialog holds the download dialog and
 * completeUpdate installs a downloaded update.
 */
object InAppUpdates {
    var manager: com.google.android.play.core.appupdate.AppUpdateManager? = null
    var downloadDialog: Dialog? = null

    fun checkForUpdate(activity: Activity, request: UpdateRequest) {
        // A manager cached by an earlier check is reused. The application context keeps the stored
        // manager from holding on to the activity.
        val store = manager ?: AppUpdateManagerFactory.create(activity.applicationContext).also { manager = it }
        store.appUpdateInfo.addOnSuccessListener { UpdateResultHandler(request).invoke(UpdateInfo(it)) }
    }

    fun startUpdate(activity: Activity, updateInfo: UpdateInfo, isForce: Boolean) {
        // Without a manager from an earlier checkForUpdate, the call returns and does nothing.
        val store = manager ?: return
        // Only flexible updates report install states here; the immediate flow starts without a
        // listener.
        if (!isForce) store.registerListener { FlexibleUpdateHandler(activity).handleInstallState(it) }
        store.startUpdateFlowForResult(
            updateInfo.info,
            if (isForce) AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE,
            activity,
            1000
        )
    }

    fun completeUpdate() {
        manager?.completeUpdate()
    }
}
