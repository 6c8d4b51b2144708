package com.google.android.material.navigation

import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.annotation.RequiresApi

/**
 * The notification channels (API 26+). B is the channel that the default, reminder, promo and
 * API-lock notifications post to; h a channel of the given id, the push channel.
 */
@RequiresApi(26)
object b_2 {

    /** Called before each channel is made; nothing to prepare. */
    @JvmStatic
    fun m() {
    }

    @JvmStatic
    fun B(name: String): NotificationChannel =
        NotificationChannel("AI Chat Notification Default", name, NotificationManager.IMPORTANCE_HIGH)

    @JvmStatic
    fun h(id: String, name: String): NotificationChannel =
        NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT)
}
