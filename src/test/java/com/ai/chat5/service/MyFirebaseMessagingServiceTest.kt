/*
 * Delivers data messages to a freshly created MyFirebaseMessagingService and checks, by
 * notification id, which notification it posts. startManifestProviders sets up Firebase's init
 * provider before each test, as Android would before the application starts.
 */
package com.ai.chat5.service

import android.app.NotificationManager
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest {
    @After fun tearDown() = stopKoin()


    private val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)

    // Android starts the manifest's providers before the app; Robolectric leaves that to the host.
    @Before
    fun startManifestProviders() {
        // The authority is the package name followed by the provider suffix.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.ai.chat5.firebaseinitprovider")
    }

    private fun deliver(vararg data: Pair<String, String>) {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("app").setData(mapOf(*data)).build())
    }

    @Test
    fun titleWithColonBecomesAnApiLockNotification() {
        // A title with a prefix before its first colon takes the lock path: "Lock:New: friend"
        // loses "Lock:" but keeps the later colon, and becomes the lock-screen title. The body
        // becomes the call-to-action text, and the image passes through unchanged.
        deliver("title" to "Lock:New: friend", "body" to "Say hi", "image" to "http://localhost/a.png")

        // A lock message posts only under id 1911 and nothing under the push id 0.
        assertNull(shadowOf(manager).getNotification(0))
        val fullScreen = shadowOf(shadowOf(manager).getNotification(1911)!!.fullScreenIntent).savedIntent
        assertEquals("New: friend", fullScreen.getStringExtra("ARG_TITLE"))
        assertEquals("Say hi", fullScreen.getStringExtra("ARG_CTA"))
        assertEquals("http://localhost/a.png", fullScreen.getStringExtra("ARG_IMAGE"))
    }

    @Test
    fun otherTitleBecomesAPushNotification() {
        deliver("title" to "Hello", "body" to "News")

        assertNull(shadowOf(manager).getNotification(1911))
        // Without a colon prefix the message becomes an ordinary push under id 0; "android.title"
        // is the value of Notification.EXTRA_TITLE.
        assertEquals("Hello", shadowOf(manager).getNotification(0)!!.extras.getString("android.title"))
    }
}
