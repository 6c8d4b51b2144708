/*
 * Receives push messages and turns them into local notifications, and hands the messaging token on
 * for logging and attribution. For each message, the title, body and image come from the
 * notification block first and then from the data map. A message with no title or body shows
 * nothing. A title containing ':' becomes an ApiLockNotification. Any other message is wrapped
 * whole as a PushNotification. On creation the current token is fetched and logged. A refreshed
 * token is logged and passed to the Adjust SDK.
 */
package com.ai.chat5.service

import android.util.Log
import com.adjust.sdk.Adjust
import com.ai.chat5.R
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.notification.types.ApiLockNotification
import app.notification.types.PushNotification
import app.notification.NotificationHelper

class MyFirebaseMessagingService : FirebaseMessagingService() {

    private val logTag = "FirebaseMessagingService"

    override fun onCreate() {
        super.onCreate()

        // The token arrives asynchronously; a failed fetch is dropped silently, and a successful
        // one is only logged.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                return@addOnCompleteListener
            }

            val token = task.result

            val msg = getString(R.string.msg_token_fmt, token)
            Log.d(logTag, msg)
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        // Check if message contains a data payload.
        if (message.data.isNotEmpty()) {
            Log.d(logTag, "Message data payload: " + message.data)
        }


        // Each field falls back on its own, so a title from the notification block can pair with a
        // body from the data map.
        val title = message.notification?.title
            ?: message.data["title"]

        val text = message.notification?.body ?: message.data["body"]
        val image =
            message.notification?.imageUrl?.toString() ?: message.data["image"]
        // The image may be null; only a missing or empty title or text stops the message.
        if (title.isNullOrEmpty() || text.isNullOrEmpty()) {
            return
        }

        if (title.contains(":")) {
            // Only the part after the first ':' is shown as the title
            var _title = title
            val index = title.indexOf(":")
            val endIndex: Int = title.length
            if (index != -1) {
                // "lock:Daily limit" gives "Daily limit", "a:b:c" gives "b:c", and "x:" gives an
                // empty title.
                _title = title.substring(index + 1, endIndex)
            }
            NotificationHelper(this)
                .showNotification(ApiLockNotification(_title, text, image))
        } else {
            // This branch passes the whole RemoteMessage rather than the fields extracted above.
            NotificationHelper(this)
                .showNotification(PushNotification(message))
        }
    }

    override fun onNewToken(token: String) {
        Log.d(logTag, "Refreshed token: $token")
        Adjust.setPushToken(token, applicationContext)
    }
}
