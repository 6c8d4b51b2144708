/*
 * Looks up the notification system service from the given Context and casts it.
 */
package app.system

import android.app.NotificationManager
import android.content.Context

object NotificationManagerProvider {
    fun getNotificationManager(context: Context): NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
}
