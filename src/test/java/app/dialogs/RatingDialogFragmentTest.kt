/*
 * Uses the AppSettings instance RateAppHelper reads, sets a rating session, opens ChatActivity for
 * the first character and presses back, after which a RatingDialogFragment tagged RatingDialog is
 * expected. Each test taps a star, checks the dialog's text, then submits and checks the shared
 * closing outcome and ratePromptShown.
 */
package app.dialogs

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.rating.AppSettings
import app.rating.CharacterRepository
import app.rating.RateAppHelper
import com.ai.chat5.R
import com.ai.chat5.ui.chat.activity.ChatActivity
import com.ai.chat5.utils.RatingBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Leaving a chat in a rating session (3) asks for a rating; the stars decide what follows. */
@RunWith(RobolectricTestRunner::class)
class RatingDialogFragmentTest {
    private lateinit var settings: AppSettings
    private lateinit var chat: ChatActivity

    @Before
    fun leaveChatInRatingSession() {
        // RateAppHelper keeps the AppSettings it resolved first for the life of the process, which
        // under Robolectric can be an earlier test's; the session and the outcome are read there.
        val resolved = RateAppHelper::class.java.getDeclaredField("settingsLazy").apply { isAccessible = true }
        // Reading the private lazy's value forces it if no earlier test has, so the settings
        // changed next are the ones RateAppHelper consults.
        settings = (resolved.get(RateAppHelper) as Lazy<*>).value as AppSettings
        // entryCount 3 with ratePromptShown false is the session state in which leaving a chat
        // should prompt.
        settings.entryCount = 3
        settings.ratePromptShown = false
        chat = Robolectric.buildActivity(
            ChatActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java)
                .putExtra("CHARACTER_MODEL", CharacterRepository.characters.first()),
        ).setup().get()
        // Back goes through the dispatcher, so the activity's back handling, not a direct finish,
        // opens the dialog.
        chat.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() = stopKoin()

    private fun rate(stars: Int): RatingDialogFragment {
        val dialog = chat.supportFragmentManager.findFragmentByTag("RatingDialog") as RatingDialogFragment
        (dialog.requireView().findViewById<RatingBar>(R.id.ratingBar).getChildAt(stars - 1)).performClick()
        return dialog
    }

    private fun submit(dialog: RatingDialogFragment) {
        dialog.requireView().findViewById<View>(R.id.tvSubmit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Every rating ends alike: a thank-you toast, the dialog removed and the activity
        // finishing.
        assertEquals(chat.getString(R.string.thanks_for_review), ShadowToast.getTextOfLatestToast())
        assertNull(chat.supportFragmentManager.findFragmentByTag("RatingDialog"))
        assertTrue(chat.isFinishing)
    }

    @Test
    fun fiveStarsAskForThePlayReviewAndMarkThePromptShown() {
        val dialog = rate(5)
        // Five stars switch the title to the five-star text and hide the label.
        assertEquals(chat.getString(R.string.rating_title_5), dialog.requireView().findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(View.GONE, dialog.requireView().findViewById<View>(R.id.tvLabel).visibility)
        submit(dialog)
        // Only this high rating marks the prompt as shown; two stars leave it false.
        assertTrue(settings.ratePromptShown)
    }

    @Test
    fun twoStarsOnlyThankAndClose() {
        val dialog = rate(2)
        assertEquals(chat.getString(R.string.rating_status_2), dialog.requireView().findViewById<TextView>(R.id.tvNote).text.toString())
        // Two stars show the matching status note and keep the label visible.
        assertEquals(View.VISIBLE, dialog.requireView().findViewById<View>(R.id.tvLabel).visibility)
        submit(dialog)
        assertFalse(settings.ratePromptShown)
    }
}
