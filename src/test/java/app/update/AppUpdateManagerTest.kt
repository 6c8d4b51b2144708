/*
 * Runs AppUpdateManager.checkUpdate against Play's FakeAppUpdateManager, which reports version 42
 * as available, and records each value the check passes to its callback in shown. The init block
 * plugs the preferences and the fake into the UpdatePrefs and InAppUpdates singletons before any
 * check. tearDown clears the static manager and dialog again so they do not leak into the next
 * test.
 */
package app.update

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The in-app update check, with Play's fake update manager standing for the store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppUpdateManagerTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val store = FakeAppUpdateManager(activity).apply { setUpdateAvailable(42) }
    private val shown = mutableListOf<Boolean>()

    init {
        UpdatePrefs.preferences = activity.getSharedPreferences("in_app_update_prefs", Context.MODE_PRIVATE)
        InAppUpdates.manager = store
    }

    @After
    fun tearDown() {
        InAppUpdates.manager = null
        InAppUpdates.downloadDialog = null
    }

    /**
     * maxShowTimes = 1 makes a second offer of the same version report false; beforeResult runs
     * after the check starts but before the looper idles, so it acts while the store's answer is
     * still pending.
     */
    private fun check(type: String, beforeResult: (AppUpdateManager) -> Unit = {}) {
        val manager = AppUpdateManager().apply { updateType = type; maxShowTimes = 1 }
        manager.checkUpdate(activity) { shown += it }
        beforeResult(manager)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun optionalUpdateOffersTheFlexibleFlowOncePerVersionAndInstallsTheDownload() {
        check("optional_update")
        assertEquals(listOf(true), shown)
        assertTrue(store.isConfirmationDialogVisible)
        // The offered version code is stored, which is how the next check knows this version was
        // already shown once.
        assertEquals(42, UpdatePrefs.preferences.getInt("new_update_version", 0))
        check("optional_update")
        assertEquals(listOf(true, false), shown)

        store.userAcceptsUpdate()
        store.downloadStarts()
        shadowOf(Looper.getMainLooper()).idle()
        // Once the download starts the manager shows an UpdateDownloadDialog; when it completes,
        // the dialog reference is cleared and the install screen appears.
        assertTrue(ShadowDialog.getLatestDialog() is UpdateDownloadDialog && ShadowDialog.getLatestDialog().isShowing)
        store.downloadCompletes()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(InAppUpdates.downloadDialog)
        assertTrue(store.isInstallSplashScreenVisible)
    }

    @Test
    fun forceUpdateStartsTheImmediateFlowAndNoPopUpOnlyReportsFalse() {
        check("off_pop_up_update")
        // The no-pop-up type only reports false to the callback.
        assertEquals(listOf(false), shown)
        // Another screen closing before the store answers leaves the check's own screen in place.
        check("force_update") { it.onActivityDestroyed(Robolectric.buildActivity(Activity::class.java).get()) }
        assertEquals(listOf(false, true), shown)
        assertTrue(store.isImmediateFlowVisible)
    }
}
