/*
 * Posts each kind of app notification through NotificationHelper or AdLoadRequest into
 * Robolectric's NotificationManager, then reads the results back by their notification ids. The
 * helpers target and posted unwrap what a posted notification carries: the activity class behind a
 * PendingIntent and the Notification stored under an id. assertOnDefaultChannel checks the shared
 * channel, its importance and the small icon. Each test builds a fresh helper on the application
 * context, and tearDown stops the Koin context after every test.
 */
package app.notification

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.ads.state.AdLoadRequest
import org.robolectric.RuntimeEnvironment
import app.notification.types.ApiLockNotification
import app.notification.types.PromoNotification
import app.notification.types.PushNotification
import com.ai.chat5.R
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationHelperTest {
    @After fun tearDown() = stopKoin()


    private val context: Context = RuntimeEnvironment.getApplication()
    private val manager = context.getSystemService(NotificationManager::class.java)

    /**
     * The saved intent must name an explicit component; otherwise the !! throws and the test
     * errors instead of comparing class names.
     */
    private fun target(pendingIntent: PendingIntent) = shadowOf(pendingIntent).savedIntent.component!!.className

    /**
     * Throws when nothing was posted under the id, so a missing notification shows up as an error
     * rather than as a null comparison.
     */
    private fun posted(id: Int): Notification = shadowOf(manager).getNotification(id)!!

    private fun assertOnDefaultChannel(notification: Notification) {
        assertEquals("AI Chat Notification Default", notification.channelId)
        // Importance is read from the channel registered with the manager, so the helper must have
        // created the channel before posting; a channel of lower importance also fails here.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel(notification.channelId).importance)
        assertEquals(R.mipmap.ic_notification, notification.smallIcon.resId)
    }

    @Test
    fun promoNotificationOpensTheSplashScreen() {
        NotificationHelper(context).showNotification(PromoNotification())

        val notification = posted(666)
        assertOnDefaultChannel(notification)
        assertEquals(context.getString(R.string.notification_title), notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(context.getString(R.string.notification_promo_text), notification.extras.getString(Notification.EXTRA_TEXT))
        assertEquals("com.ai.chat5.ui.splash.SplashActivity", target(notification.contentIntent))
    }

    @Test
    fun fullScreenStepPostsTheLockScreenAndReminderNotifications() {
        // One call posts two notifications: a custom-layout lock-screen notification with a
        // full-screen intent, and a plain reminder that opens the splash screen.
        AdLoadRequest.postNotifications(Robolectric.buildActivity(AppCompatActivity::class.java).get())

        val lockScreen = posted(4001)
        assertOnDefaultChannel(lockScreen)
        assertEquals(R.layout.notification_lock_screen, lockScreen.contentView.layoutId)
        assertEquals(
            "com.ag.sampleadsfirstflow.notification.lockscreen.NotifyLockScreenActivity",
            target(lockScreen.fullScreenIntent)
        )
        val reminder = posted(1121)
        assertOnDefaultChannel(reminder)
        assertEquals(context.getString(R.string.notification_reminder_text), reminder.extras.getString(Notification.EXTRA_TEXT))
        assertEquals("com.ai.chat5.ui.splash.SplashActivity", target(reminder.contentIntent))
    }

    @Test
    fun apiLockNotificationHandsItsTextsToTheLockScreen() {
        NotificationHelper(context).showNotification(ApiLockNotification("New friend", "Say hi", "http://localhost/a.png"))

        val notification = posted(1911)
        assertOnDefaultChannel(notification)
        assertEquals(R.layout.notification_api_lock, notification.contentView.layoutId)
        assertEquals("com.ai.chat5.ui.splash.SplashActivity", target(notification.contentIntent))
        // The full-screen intent of this notification carries the three constructor arguments as
        // string extras for the lock-screen activity to show.
        val fullScreen = shadowOf(notification.fullScreenIntent).savedIntent
        assertEquals(
            "com.ag.sampleadsfirstflow.notification.lockscreen.NotifyApiLockScreenActivity",
            fullScreen.component!!.className
        )
        assertEquals("New friend", fullScreen.getStringExtra("ARG_TITLE"))
        assertEquals("Say hi", fullScreen.getStringExtra("ARG_CTA"))
        assertEquals("http://localhost/a.png", fullScreen.getStringExtra("ARG_IMAGE"))
    }

    @Test
    fun pushNotificationUsesItsOwnChannelAndNeedsTitleAndBody() {
        val helper = NotificationHelper(context)
        // A message with a title but no body posts nothing, which the null lookup under id 0
        // confirms.
        helper.showNotification(PushNotification(RemoteMessage.Builder("app").addData("title", "Hello").build()))
        assertNull(shadowOf(manager).getNotification(0))

        helper.showNotification(
            PushNotification(RemoteMessage.Builder("app").addData("title", "Hello").addData("body", "News").build())
        )
        val notification = posted(0)
        assertEquals(context.getString(R.string.push_channel_id), notification.channelId)
        // Push messages use their own channel at default importance, unlike the high-importance
        // default channel the other notifications share.
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, manager.getNotificationChannel(notification.channelId).importance)
        assertEquals("Hello", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("News", notification.extras.getString(Notification.EXTRA_TEXT))
        assertEquals("com.ai.chat5.ui.splash.SplashActivity", target(notification.contentIntent))
    }
}
