package android.support.v4.media.session

import android.app.Activity
import app.notification.NotificationHelper
import app.notification.types.DefaultNotification
import app.notification.types.ReminderNotification

/**
 * Base of the ad request kinds that NativeAdManager.requestAds takes. d() runs once full-screen
 * intents are allowed: it posts the lock-screen notification (whose full-screen intent opens
 * NotifyLockScreenActivity) and the reminder.
 */
abstract class a_2 {
    companion object {
        @JvmStatic
        fun d(activity: Activity) {
            val notificationHelper = NotificationHelper(activity)
            notificationHelper.showNotification(DefaultNotification())
            notificationHelper.showNotification(ReminderNotification())
        }
    }
}
