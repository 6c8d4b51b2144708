/*
 * Drives the real app from its launcher intent, one screen at a time, for as many screens as the
 * app starts, with a ceiling of ten. Each screen goes through show, which builds the activity from
 * its intent, runs the main looper for twelve seconds and prints the visible texts gathered by
 * texts. After the screen loop it can deliver a push message, then walks the active notifications.
 * The stub server is stopped in the finally block whatever happens in between.
 */
package com.ai.chat5

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.rating.AppSettings
import com.ai.chat5.service.MyFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.ChatServerStub
import java.time.Duration

/**
 * The README's start command (`mvn -B -q test -Dtest=AppHost`), not a test: the host's part only.
 * Starts the chat-server stand-in, launches the manifest's launcher activity with the real
 * MyApplication, lets the main looper run, and follows every activity the app starts, printing
 * each one and the texts it shows. `-Dhost.language=en` stores a chosen language first. The system's
 * notification permission request is answered "allow". Then `-Dhost.push=title|body` delivers a push
 * message to the app's messaging service, as the push server would; last, every posted notification is
 * printed and the screen its full-screen intent opens is shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FullScreenIntentSetting::class])
class AppHost {
    @After fun tearDown() = stopKoin()

    @Test fun run() {
        val server = ChatServerStub.start(ChatServerStub.DEFAULT_PORT)
        try {
            val app = RuntimeEnvironment.getApplication()
            // Any value other than "allow", or none at all, keeps the shadowed setting off.
            FullScreenIntentSetting.allowed = System.getProperty("host.fullscreen") == "allow"
            // Writing the language and its selected flag before launch lets the app pass over its
            // language choice.
            System.getProperty("host.language")?.let { code ->
                GlobalContext.get().get<AppSettings>().apply { languageCode = code; isLanguageSelected = true }
            }
            // Android starts the manifest's providers before the app; Robolectric leaves that to the host.
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java, app.packageName + ".firebaseinitprovider")
            // Null when the manifest has no launcher activity, in which case the loop never runs.
            var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            var screens = 0
            // The post-increment allows at most ten screens, which bounds a chain of screens
            // starting each other.
            while (intent != null && screens++ < 10) {
                val activity = show(intent)
                // The permission request is the system's screen (no component here): answer it.
                shadowOf(activity).lastRequestedPermission?.let { request ->
                    shadowOf(app).grantPermissions(*request.requestedPermissions)
                    // Every requested permission is reported as granted, matching the grant made
                    // on the application shadow.
                    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                        IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
                    shadowOf(Looper.getMainLooper()).idle()
                }
                // Drains the started-activity queue and skips intents without a component, such as
                // the system's permission screen; when the queue is empty the result is null and
                // the loop ends.
                intent = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component != null }
            }
            // The value is split on the first bar only and padded with an empty string: "Hi" gives
            // title "Hi" and an empty body, while "a|b|c" gives "a" and "b|c".
            System.getProperty("host.push")?.let { push ->
                val (title, body) = (push.split("|", limit = 2) + "").take(2)
                Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
                    .onMessageReceived(RemoteMessage.Builder("host").setData(mapOf("title" to title, "body" to body)).build())
            }
            for (posted in app.getSystemService(NotificationManager::class.java).activeNotifications) {
                val extras = posted.notification.extras
                // Notifications with neither title nor text use a custom view, so a placeholder is
                // printed instead.
                println("-- notification ${posted.id}: " + listOfNotNull(extras.getCharSequence(Notification.EXTRA_TITLE),
                    extras.getCharSequence(Notification.EXTRA_TEXT)).ifEmpty { listOf("(custom view)") }.joinToString(" | "))
                // Opens the activity behind the full-screen intent as if the system had launched
                // it.
                posted.notification.fullScreenIntent?.let { show(shadowOf(it).savedIntent) }
            }
        } finally {
            server.stop()
        }
    }

    private fun show(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        // Twelve seconds of looper time let delayed work posted while the screen starts run before
        // its texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12))
        println("== " + type.simpleName + ": " + texts(activity.window.decorView).joinToString(" | "))
        return activity
    }

    /**
     * Walks the view tree depth-first; a view that is not shown is skipped with its whole subtree,
     * and blank texts are dropped.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
