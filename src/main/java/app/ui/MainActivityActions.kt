/*
 * One callback type for MainActivity whose action is chosen by kind. Kind 0 counts an exit and
 * ends the process, 1 returns the banner container, 2 opens the system screen for full-screen
 * intent access, 3 builds a banner loader, and any other value shows the exit dialog. Branches
 * without their own result return Unit.
 */
package app.ui

import android.content.Intent
import android.net.Uri
import admob.AppOpenAdManager
import banner.BannerAdLoader
import settings.SettingsProvider
import com.ai.chat5.ui.MainActivity
import com.ai.chat5.ui.MainBinding

class MainActivityActions(
    private val activity: MainActivity,
    private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Count this exit, then close the app.
                val settings = SettingsProvider.getSettings()
                val nextLaunchCount = settings.entryCount + 1
                settings.entryCount = nextLaunchCount
                // finishAffinity and finishAndRemoveTask close the activities and drop the task
                // from recents before System.exit ends the process. The throw after it only gives
                // the branch a type and runs only if exit returns.
                activity.finishAffinity()
                activity.finishAndRemoveTask()
                System.exit(0)
                throw RuntimeException("System.exit returned normally, while it was supposed to halt JVM.")
            }
            // The cast fails with ClassCastException if binding is not a MainBinding.
            1 -> return (activity.binding as MainBinding).flBanner
            2 -> {
                // Open the full-screen intent settings for this app.
                AppOpenAdManager.getInstance().suppressed = true
                activity.fullScreenIntentLauncher.launch(
                    Intent().apply {
                        setAction("android.settings.MANAGE_APP_USE_FULL_SCREEN_INTENT")
                        setData(Uri.fromParts("package", activity.packageName, null))
                    },
                )
            }
            3 -> {
                // The loader gets a kind-1 instance as its container supplier, so flBanner is read
                // when the loader calls it, not when this runs.
                return BannerAdLoader(activity, activity, MainActivityActions(activity, 1))
            }
            4 -> activity.showExitDialog()
            else -> activity.showExitDialog()
        }
        return Unit
    }
}
