/*
 * Acts as the success callback of an update check, using the UpdateRequest for its manager, show
 * callback and type. When availability is 2, it first resets the shown counter if a newer
 * versionCode arrives. It then starts an update at once for type 0, or runs the optional flow
 * while the stored counter is below maxShowTimes. When availability is 1 it reports false, and any
 * other value calls nothing.
 */
package app.update

import android.os.Bundle
import android.util.Log
import androidx.core.content.edit
import analytics.Analytics as AnalyticsTracker
import app.updateinfo.UpdateInfo

class UpdateResultHandler(
    private val request: UpdateRequest
) : (UpdateInfo) -> Unit {
    override fun invoke(updateInfo: UpdateInfo) {
        Log.i("AppUpdate", "addOnSuccessListener: ${updateInfo.availability}")
        if (updateInfo.availability == 2) {
            // The saved version and counter live in UpdatePrefs. For example, saved 40 and
            // incoming 41 stores 41 and sets the counter back to 0, while a second result for 41
            // leaves both alone.
            val savedVersion = UpdatePrefs.preferences.getInt("new_update_version", 0)
            if (updateInfo.versionCode > savedVersion) {
                UpdatePrefs.preferences.edit { putInt("new_update_version", updateInfo.versionCode) }
                UpdatePrefs.preferences.edit { putInt("times_showed_update_dialog", 0) }
            }
            // 0: force update, otherwise optional update
            when (request.type) {
                0 -> {
                    val onShowInAppUpdate = request.onShowInAppUpdate
                    // Nothing is called if the activity is gone or its window is not showing, so
                    // in that case the callback never fires for this result.
                    request.manager.activityRef?.get()?.run {
                        try {
                            if (window.decorView.isShown) {
                                onShowInAppUpdate(true)
                                InAppUpdates.startUpdate(this, updateInfo, true)
                            }
                        } catch (e: Exception) {
                            Log.e("AppUpdateManager", "onConfirmUpdate: ", e)
                        }
                    }
                }

                else -> {
                    // The flag lives on the manager, so once any result has shown the optional
                    // flow, later results for the same manager return here silently.
                    if (request.manager.dialogShown) return
                    val times = UpdatePrefs.preferences.getInt("times_showed_update_dialog", 0)
                    // With maxShowTimes 3, a stored counter of 3 reports false; a counter of 2 may
                    // show and raises it to 3.
                    if (times < request.manager.maxShowTimes) {
                        if (request.manager.dialogShown) return
                        request.manager.activityRef?.get()?.run {
                            try {
                                if (window.decorView.isShown) {
                                    // Set before the callback and update start, so a result
                                    // arriving later stops at the checks above.
                                    request.manager.dialogShown = true
                                    request.onShowInAppUpdate(true)
                                    val currentVersion = updateInfo.versionCode
                                    if (AnalyticsTracker.firebaseAnalytics != null) {
                                        val bundle = Bundle()
                                        bundle.putInt("version", currentVersion)
                                        AnalyticsTracker.firebaseAnalytics!!.logEvent("optional_update_times_show", bundle)
                                    }
                                    val shownTimes = UpdatePrefs.preferences.getInt("times_showed_update_dialog", 0) + 1
                                    UpdatePrefs.preferences.edit { putInt("times_showed_update_dialog", shownTimes) }
                                    InAppUpdates.startUpdate(this, updateInfo, false)
                                }
                            } catch (e: Exception) {
                                Log.e("AppUpdateManager", "onConfirmUpdate: ", e)
                            }
                        }
                    } else {
                        request.onShowInAppUpdate(false)
                    }
                }
            }
        } else if (updateInfo.availability == 1) {
            when (request.type) {
                0 -> request.onShowInAppUpdate(false)
                else -> request.onShowInAppUpdate(false)
            }
        }
    }
}
