/*
 * Handles results for MainActivity's startup permission flow, with kind choosing how the result is
 * read. Kind 0 takes the granted flag of a permission request and, if true, moves on to the
 * notification or full-screen prompt. Every other kind handles the return from the full-screen
 * intent settings and asks AdLoadRequest to post notifications when those intents are allowed.
 */
package app.ui

import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.ads.state.AdLoadRequest
import app.system.NotificationManagerProvider
import com.ai.chat5.ui.MainActivity

class StartupPermissionListener(
    private val activity: MainActivity,
    private val kind: Int,
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(resultValue: Any?) {
        when (kind) {
            // The permission result is delivered as a boolean.
            0 -> if (resultValue as Boolean) {
                activity.showNotificationOrFullScreenPrompt()
            }
            // Return from the full-screen intent settings screen.
            else -> {
                // The cast only checks the type and fails with ClassCastException for any other
                // result. The result code is ignored, because access is checked directly below.
                resultValue as ActivityResult
                // canUseFullScreenIntent exists only from API 34, and earlier versions count as
                // allowed, so on API 33 notifications are always requested.
                val allowed = if (Build.VERSION.SDK_INT >= 34) {
                    NotificationManagerProvider.getNotificationManager(activity).canUseFullScreenIntent()
                } else {
                    true
                }
                if (allowed) {
                    AdLoadRequest.postNotifications(activity)
                }
            }
        }
    }
}
