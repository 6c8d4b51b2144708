/*
 * Starts both lock-screen activities with Robolectric and checks that they show over the lock
 * screen, display their texts, and then either open the splash screen or just close.
 * assertOpensSplashInNewTask and assertOnlyCloses cover the two ways a screen can end: finishing
 * after starting the splash activity, or finishing with nothing started.
 */
package com.ag.sampleadsfirstflow.notification.lockscreen

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.ai.chat5.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LockScreenActivitiesTest {
    @After fun tearDown() = stopKoin()


    /**
     * Built without an image extra; the activity still sets up and shows the title and
     * call-to-action text.
     */
    private val apiLockIntent = Intent(RuntimeEnvironment.getApplication(), NotifyApiLockScreenActivity::class.java)
        .putExtra("ARG_TITLE", "New friend")
        .putExtra("ARG_CTA", "Say hi")

    private fun assertOpensSplashInNewTask(activity: Activity) {
        assertTrue(activity.isFinishing)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals("com.ai.chat5.ui.splash.SplashActivity", next.component!!.className)
        // The flags are compared for equality, so the splash intent must carry exactly a new,
        // cleared task and no other flag.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags)
    }

    private fun assertOnlyCloses(activity: Activity) {
        assertTrue(activity.isFinishing)
        // Closing starts nothing, so the started-activity queue is empty.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun apiLockScreenShowsThePushAndItsActionOpensTheApp() {
        val activity = Robolectric.buildActivity(NotifyApiLockScreenActivity::class.java, apiLockIntent).setup().get()

        // Both window flags let the screen show above the keyguard and wake the display.
        assertTrue(shadowOf(activity).showWhenLocked && shadowOf(activity).turnScreenOn)
        assertEquals("New friend", activity.findViewById<TextView>(R.id.textTitle).text.toString())
        val cta = activity.findViewById<TextView>(R.id.cta)
        assertEquals("Say hi", cta.text.toString())
        cta.performClick()
        assertOpensSplashInNewTask(activity)
    }

    @Test
    fun apiLockScreenImageOpensTheAppAndCloseFinishes() {
        val image = Robolectric.buildActivity(NotifyApiLockScreenActivity::class.java, apiLockIntent).setup().get()
        // Tapping the image has the same effect as the call-to-action button.
        image.findViewById<View>(R.id.lockImage).performClick()
        assertOpensSplashInNewTask(image)

        val closed = Robolectric.buildActivity(NotifyApiLockScreenActivity::class.java, apiLockIntent).setup().get()
        closed.findViewById<View>(R.id.lockClose).performClick()
        assertOnlyCloses(closed)
    }

    @Test
    fun lockScreenActionOpensTheAppAndCloseFinishes() {
        val opened = Robolectric.buildActivity(NotifyLockScreenActivity::class.java).setup().get()
        assertTrue(shadowOf(opened).showWhenLocked && shadowOf(opened).turnScreenOn)
        // This activity takes no extras, so only a non-empty title is checked.
        assertTrue(opened.findViewById<TextView>(R.id.textTitle).text.isNotEmpty())
        opened.findViewById<View>(R.id.cta).performClick()
        assertOpensSplashInNewTask(opened)

        val closed = Robolectric.buildActivity(NotifyLockScreenActivity::class.java).setup().get()
        closed.findViewById<View>(R.id.lockClose).performClick()
        assertOnlyCloses(closed)
    }
}
