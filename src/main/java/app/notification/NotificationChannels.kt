/*
 * Only builds NotificationChannel objects: registering them with the system and posting are not
 * done here, and both builders need API 26.
 */
package app.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.annotation.RequiresApi

/**
 * The notification channels (API 26+). defaultChannel is the channel that the default, reminder, promo and
 * API-lock notifications post to; channel a channel of the given id, the push channel.
 */
@RequiresApi(26)
object NotificationChannels {

    /** Called before each channel is made; nothing to prepare. */
    @JvmStatic
    fun prepare() {
    }

    /**
     * The id is fixed, so every call describes the same channel and only the visible name varies;
     * high importance lets the system show its notifications as heads-up.
     */
    @JvmStatic
    fun defaultChannel(name: String): NotificationChannel =
        NotificationChannel("AI Chat Notification Default", name, NotificationManager.IMPORTANCE_HIGH)

    /**
     * The caller picks the id; default importance makes sound but does not pop up visually.
     */
    @JvmStatic
    fun channel(id: String, name: String): NotificationChannel =
        NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT)
}
