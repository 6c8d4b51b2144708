/*
 * postNotifications is a @JvmStatic companion function, so it needs no request instance and Java
 * calls it as AdLoadRequest.postNotifications. One NotificationHelper on the activity shows
 * DefaultNotification first, then ReminderNotification.
 */
package app.ads.state

import android.app.Activity
import app.notification.NotificationHelper
import app.notification.types.DefaultNotification
import app.notification.types.ReminderNotification

/**
 * Base of the ad request kinds that NativeAdManager.requestAds takes. postNotifications() runs
 * once full-screen intents are allowed: it posts the lock-screen notification (whose full-screen
 * intent opens NotifyLockScreenActivity) and the reminder.
 */
abstract class AdLoadRequest {
    companion object {
        @JvmStatic
        fun postNotifications(activity: Activity) {
            val notificationHelper = NotificationHelper(activity)
            notificationHelper.showNotification(DefaultNotification())
            notificationHelper.showNotification(ReminderNotification())
        }
    }
}
