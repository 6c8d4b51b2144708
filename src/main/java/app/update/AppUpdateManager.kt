/*
 * Routes an update check by updateType. Each of the two update values calls
 * InAppUpdates.checkForUpdate with an UpdateRequest that carries this manager, the callback and a
 * type code (0 or 1). The pop-up-off value reports false at once. As a lifecycle listener, only
 * the destroy hook acts, dropping the weak activity reference that result handlers read. Those
 * handlers also read and set dialogShown and maxShowTimes.
 */
package app.update

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import java.lang.ref.WeakReference

class AppUpdateManager : Application.ActivityLifecycleCallbacks {

    companion object {
        var instance: AppUpdateManager? = null
    }

    var updateType: String? = null
    /** Set by MainActivity (1) with the update type; kept as set. */
    var appUpdateType = 0
    var dialogShown = false
    var maxShowTimes = 0
    var activityRef: WeakReference<Activity>? = null

    fun checkUpdate(activity: Activity, onShowInAppUpdate: (showInAppUpdate: Boolean) -> Unit) {
        Log.e("AppUpdateManager", "checkUpdateApp: $updateType ")
        // Stored weakly before branching, so a later asynchronous result can reach the activity
        // without keeping it alive; a null or unknown updateType leaves the callback uncalled.
        activityRef = WeakReference(activity)
        when (updateType) {
            "force_update" -> InAppUpdates.checkForUpdate(
                activity,
                UpdateRequest(this, onShowInAppUpdate, 0)
            )

            "optional_update" -> InAppUpdates.checkForUpdate(
                activity,
                UpdateRequest(this, onShowInAppUpdate, 1)
            )

            "off_pop_up_update" -> onShowInAppUpdate(false)

        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // The reference is cleared only when the stored activity is destroyed; result handlers
        // then skip showing.
        if (activityRef?.get() === activity) activityRef = null
    }
}
