/*
 * Drives MainActivity under Robolectric through one scenario and checks notifications by id
 * through the shadow of NotificationManager. Work that the activity posts to the main looper runs
 * only when the test idles it, so every action is followed by idle() before anything is asserted.
 * FullScreenIntentSetting is a shadow holding a static allowed flag. The test flips that flag
 * between the trip to the settings screen and the return from it. tearDown clears the flag and
 * stops Koin, so the next test starts with the setting off.
 */
package com.ai.chat5.ui

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import admob.AppOpenAdManager
import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.ai.chat5.FullScreenIntentSetting
import dialogs.FullScreenPromptDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * MainActivity's permission step: the answer to the notification permission request posts the promo
 * notification; with full-screen intents not allowed the prompt's button opens the setting, and once it is
 * allowed there the return posts the lock-screen and reminder notifications.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FullScreenIntentSetting::class])
class NotificationPermissionStepTest {
    @After fun tearDown() {
        FullScreenIntentSetting.allowed = false
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun answerPostsThePromoNotificationAndTheFullScreenSettingsReturnPostsTheLockScreenOnes() {
        // setup() takes the activity through create, start and resume. The idle then drains what
        // the launch posted before the permission request is read.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
        val manager = activity.getSystemService(NotificationManager::class.java)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        // The promo must not exist before the request has an answer.
        assertEquals(null, shadowOf(manager).getNotification(666))

        // The answer is a denial, yet the promo is still expected. The step therefore reacts to
        // any answer, not only a grant.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()

        val promo = shadowOf(manager).getNotification(666)!!
        assertEquals(activity.getString(com.ai.chat5.R.string.notification_promo_text), promo.extras.getString(Notification.EXTRA_TEXT))
        // The prompt must be shown under its class's canonical name as its tag. If it is absent,
        // the cast of null throws.
        val prompt = activity.supportFragmentManager.findFragmentByTag(FullScreenPromptDialog::class.java.canonicalName) as FullScreenPromptDialog
        (prompt.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()

        // nextStartedActivity removes the intent from Robolectric's queue. It is kept because
        // receiveResult below must be given that same intent.
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT, settings.action)
        assertEquals("package:" + activity.packageName, settings.dataString)
        assertFalse(prompt.dialog?.isShowing ?: false)
        assertTrue(AppOpenAdManager.getInstance().suppressed)
        assertEquals(null, shadowOf(manager).getNotification(4001))

        // The flag is raised before receiveResult because the return from settings is where the
        // test expects the setting to be read again.
        FullScreenIntentSetting.allowed = true
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null)
        idle()

        // activeNotifications holds everything posted and not cancelled. Comparing as a set
        // ignores order, and it also proves that 666 survived and that nothing else was posted.
        assertEquals(setOf(666, 4001, 1121), manager.activeNotifications.map { it.id }.toSet())
    }
}
