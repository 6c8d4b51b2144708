/*
 * Builds ChatSettingActivity through BaseActivity and checks that its binding becomes the content
 * view. It also checks that the switch reads and writes AppSettings over the SharedPreferences
 * taken from Koin. setUp fetches those preferences before each test, and tearDown stops Koin.
 */
package base

import android.content.SharedPreferences
import app.rating.AppSettings
import com.ai.chat5.ui.chat.activity.ChatSettingActivity
import databinding.ActivityChatSettingBinding
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A screen opened through BaseActivity shows its own binding and reads/writes the shared AppSettings. */
@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {

    private lateinit var prefs: SharedPreferences

    @Before
    fun setUp() {
        // The SharedPreferences that MyApplication's app module registers for AppSettings.
        prefs = GlobalContext.get().get()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun chatSettingScreenShowsAndStoresTheAutoReadSwitch() {
        // Stored before the activity starts, so the switch's checked state can only come from the
        // preferences.
        AppSettings(prefs).isUserEnabled = true
        val activity = Robolectric.buildActivity(ChatSettingActivity::class.java).setup().get()
        val binding = activity.binding as ActivityChatSettingBinding

        // The binding's root is the first child of the content frame, so BaseActivity sets it as
        // the whole layout.
        assertSame(binding.root, activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        assertTrue(binding.chatSwitch.isChecked)
        binding.chatSwitch.performClick()
        // What the chat screen reads before speaking an answer.
        assertFalse(AppSettings(prefs).isUserEnabled)
    }

    @Test
    fun firstOpenLastsForTheSessionThatOpensHome() {
        val firstRun = AppSettings(prefs)
        assertFalse(firstRun.isLanguageSelected)
        firstRun.isHomeOpened = true
        // The home screen of the first session still logs its "ufo_" event.
        assertTrue(firstRun.isFirstOpen)
        // After the previous instance set isHomeOpened, a fresh AppSettings over the same
        // preferences no longer reports a first open and reports the language as selected.
        val nextRun = AppSettings(prefs)
        assertFalse(nextRun.isFirstOpen)
        assertTrue(nextRun.isLanguageSelected)
    }
}
