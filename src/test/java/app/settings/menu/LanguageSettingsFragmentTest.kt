/*
 * Opens MainActivity, switches to the Setting tab and drives its buttons, reading what each click
 * starts from the activity's shadow. The init block does the tab switch once per test instance, so
 * every test begins with the tab's view attached.
 */
package app.settings.menu

import admob.AppOpenAdManager
import android.content.Intent
import android.os.Looper
import android.view.View
import com.ai.chat5.R
import com.ai.chat5.ui.MainActivity
import com.ai.chat5.ui.language.LanguageSettingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The Setting tab of the main screen. */
@RunWith(RobolectricTestRunner::class)
class LanguageSettingsFragmentTest {
    private val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val tab: View

    init {
        main.binding.btnSetting.performClick()
        // Idling lets the fragment transaction started by the click commit; before that the
        // fragment has no view and first would throw.
        shadowOf(Looper.getMainLooper()).idle()
        tab = main.supportFragmentManager.fragments.first { it is LanguageSettingsFragment }.requireView()
    }

    @After
    fun tearDown() = stopKoin()

    private fun openedUrl(button: Int): String {
        // Reset first, so the assertion after the click proves the button itself set the flag that
        // skips the next app-open ad.
        AppOpenAdManager.getInstance().skipNextAd = false
        tab.findViewById<View>(button).performClick()
        assertTrue(AppOpenAdManager.getInstance().skipNextAd)
        val started = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // Returns the page address of the ACTION_VIEW intent; a missing data URI throws here.
        return started.dataString!!
    }

    @Test
    fun termsAndPrivacyOpenTheirPagesWithTheNextAppOpenAdSkipped() {
        assertEquals("https://docs.example/document/terms/pub", openedUrl(R.id.btnTerms))
        assertEquals("https://docs.example/document/privacy/pub", openedUrl(R.id.btnPolicy))
    }

    @Test
    fun shareOpensTheChooserAndItsButtonComesBack() {
        val share = tab.findViewById<View>(R.id.btnShare)
        share.performClick()
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The typed getParcelableExtra overload is newer, so the deprecated untyped one reads the
        // wrapped send intent.
        @Suppress("DEPRECATION")
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains(main.packageName))
        // The share button disables itself on click and is enabled again once 1500 ms of looper
        // time have passed.
        assertFalse(share.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertTrue(share.isEnabled)
    }

    @Test
    fun languageOpensItsScreenAndRateTheRatingDialog() {
        tab.findViewById<View>(R.id.btnLanguage).performClick()
        assertEquals(LanguageSettingActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        tab.findViewById<View>(R.id.btnRate).performClick()
        // The rating dialog is added through a fragment transaction, so the looper must run before
        // the tag lookup can find it.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(main.supportFragmentManager.findFragmentByTag("RatingDialogFragment"))
    }
}
