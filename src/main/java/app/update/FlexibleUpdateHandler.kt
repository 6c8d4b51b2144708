/*
 * Reacts to install-state updates. While the status is 2 it shows a single shared download dialog,
 * which is kept in InAppUpdates.downloadDialog so that repeated updates reuse it. Any other status
 * dismisses and clears that dialog, and status 11 also calls InAppUpdates.completeUpdate().
 */
package app.update

import android.app.Activity
import android.util.Log
import com.ai.chat5.R
import com.google.android.play.core.install.InstallState

class FlexibleUpdateHandler(private val activity: Activity) {

    private val TAG = "AppUpdate"

    fun handleInstallState(state: InstallState) {
        val installStatus = state.installStatus()
        Log.i(TAG, "startFlexibleUpdate:  $installStatus")
        // 2: downloading, 11: downloaded
        try {
            if (installStatus == 2) {
                if (InAppUpdates.downloadDialog == null) {
                    // Created and shown only when absent, so repeated status-2 callbacks keep one
                    // dialog on screen.
                    InAppUpdates.downloadDialog = UpdateDownloadDialog(activity, R.style.UpdateDownloadDialogTheme, 0).apply { show() }
                }
            } else {
                if (InAppUpdates.downloadDialog != null) {
                    InAppUpdates.downloadDialog?.dismiss()
                    InAppUpdates.downloadDialog = null
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "startFlexibleUpdate: downloading", e)
            // Cleared even when show or dismiss throws, so the next status-2 update builds a fresh
            // dialog instead of reusing a broken one.
            InAppUpdates.downloadDialog = null
        }

        // The block above has already cleared the dialog by the time status 11 gets here, so this
        // dismiss is a second guard before completeUpdate().
        if (installStatus == 11) {
            try {
                if (InAppUpdates.downloadDialog != null) {
                    InAppUpdates.downloadDialog?.dismiss()
                    InAppUpdates.downloadDialog = null
                }
            } catch (e: Exception) {
                Log.e(TAG, "startFlexibleUpdate: downloaded", e)
                InAppUpdates.downloadDialog = null
            }
            // Reached even if the dismiss above threw, because that failure is caught.
            InAppUpdates.completeUpdate()
        }
    }
}
