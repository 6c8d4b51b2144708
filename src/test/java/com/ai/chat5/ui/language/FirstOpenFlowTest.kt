/*
 * Walks the first-open screens one activity at a time. Under Robolectric, a screen only records
 * the intent it starts. next() checks the target class of that intent and builds the activity from
 * it, so the chain breaks at the first wrong destination. Timed steps run by advancing the main
 * looper's clock with idle(seconds), so progress, reveals and delays finish without real waiting.
 * Choices are read back from the AppSettings in Koin. Koin is stopped after each test, so every
 * test builds a new container.
 */
package com.ai.chat5.ui.language

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.onboarding.OnboardingFragment
import app.rating.AppSettings
import com.ai.chat5.R
import com.ai.chat5.ui.MainActivity
import com.ai.chat5.ui.feature.Feature1Activity
import com.ai.chat5.ui.feature.Feature2Activity
import com.ai.chat5.ui.onboarding.OnboardingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The first-open path through the real screens (the splash's part and the next start are in
 * SplashFlowTest), and changing the language later from the settings.
 */
@RunWith(RobolectricTestRunner::class)
class FirstOpenFlowTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val settings get() = GlobalContext.get().get<AppSettings>()

    @After
    fun tearDown() = stopKoin()

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Robolectric queues started intents on the application's shadow, and this removes the oldest.
     * Every started screen must be taken in order, and an empty queue fails the non-null Intent
     * return.
     */
    private fun nextIntent(): Intent = shadowOf(app).nextStartedActivity

    /** Opens the screen the app started last, as Android would. */
    private fun <T : Activity> next(type: Class<T>): T {
        val intent = nextIntent()
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun LanguageActivity.tap(code: String) {
        // Finds the row by language code in the adapter's current list and clicks its view holder.
        // The row must already be laid out, or the !! fails.
        val position = languageAdapter().currentList.indexOfFirst { it.code == code }
        binding.rvLanguage.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun OnboardingActivity.pageButton(id: Int): View =
        supportFragmentManager.findFragmentByTag("f" + binding.pager.currentItem)!!.requireView().findViewById(id)

    @Test
    fun firstOpenChoosesLanguageThenOnboardingAndInterestsReachMain() {
        Robolectric.buildActivity(LanguageLoadingActivity::class.java).setup()
        idle(3) // the progress runs to 100, then the first list opens

        val lfo1 = next(Language1Activity::class.java)
        idle(2)
        // The device language (en under Robolectric) is marked default and moved to the third row.
        val list = lfo1.languageAdapter().currentList
        assertEquals("en", list[2].code)
        assertTrue(list[2].isDefault && lfo1.languageAdapter().defaultHighlighted)
        lfo1.tap("fr")
        // Tapping in the first list leaves that screen at once, and the tapped code travels on to
        // the second list.
        assertTrue(lfo1.isFinishing)

        val lfo2 = next(Language2Activity::class.java)
        // The second list arrives with fr already chosen. A tap there moves the single choice to
        // es rather than adding a second one.
        assertEquals(listOf("fr"), lfo2.languageAdapter().currentList.filter { it.isChoose }.map { it.code })
        lfo2.tap("es")
        assertEquals(listOf("es"), lfo2.languageAdapter().currentList.filter { it.isChoose }.map { it.code })
        lfo2.binding.btnDone.performClick()

        val apply = next(ApplyLanguageActivity::class.java)
        assertEquals("Español", apply.binding.tvName.text.toString())
        // The language is stored and marked selected as soon as the apply screen opens, before its
        // timed success step.
        assertEquals("es", settings.languageCode)
        assertTrue(settings.isLanguageSelected)
        idle(3) // success shows, then onboarding opens
        assertEquals(apply.getString(R.string.all_succesful), apply.binding.tvStatus.text.toString())

        val onboarding = next(OnboardingActivity::class.java)
        // Ad loads answer on the main looper, so one idle second lets the page's ad arrive.
        idle(1)
        // The page's full-screen native ad loaded, which shows next before its timed reveals.
        assertEquals(View.VISIBLE, onboarding.pageButton(R.id.ob_next_btn).visibility)
        onboarding.pageButton(R.id.ob_next_btn).performClick()
        idle(1)
        assertEquals(1, onboarding.currentPosition)
        onboarding.pageButton(R.id.ob_skip_btn).performClick() // skip jumps to the last page
        idle(1)
        assertEquals(OnboardingActivity.LAST_PAGE, onboarding.currentPosition)
        // Next on the last page leaves onboarding for the first interests screen instead of
        // paging.
        onboarding.pageButton(R.id.ob_next_btn).performClick()

        val feature1 = next(Feature1Activity::class.java)
        idle(1)
        // Picking the first interest opens the second screen, which must show that same interest
        // as selected.
        feature1.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val feature2 = next(Feature2Activity::class.java)
        assertTrue(feature2.featureAdapter.currentList[0].isSelected)
        feature2.binding.backButton.performClick()
        next(MainActivity::class.java)
    }

    @Test
    fun aRecreatedOnboardingPageStillShowsItsAd() {
        // recreate() destroys and rebuilds the activity as on a configuration change. The rebuilt
        // first page must still hold exactly one view in its ad container.
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java).setup().recreate().get()
        idle(1)
        val page = onboarding.supportFragmentManager.findFragmentByTag("f0") as OnboardingFragment
        assertEquals(1, page.requireView().findViewById<ViewGroup>(R.id.flNativeAd).childCount)
    }

    @Test
    fun settingsLanguageScreenStoresTheTappedLanguageAndRestartsMain() {
        // Storing es before the screen opens checks that the list marks the saved language as
        // chosen.
        settings.languageCode = "es"
        val screen = Robolectric.buildActivity(LanguageSettingActivity::class.java).setup().get()
        idle(1)
        // The value from viewModel() is used as the list's adapter, and its currentList reflects
        // each tap.
        val adapter = screen.viewModel()
        assertEquals(listOf("es"), adapter.currentList.filter { it.isChoose }.map { it.code })
        val position = adapter.currentList.indexOfFirst { it.code == "pt" }
        screen.binding.rvLanguage.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        assertEquals(listOf("pt"), adapter.currentList.filter { it.isChoose }.map { it.code })

        screen.binding.btnDone.performClick()

        assertEquals("pt", settings.languageCode)
        val restart = nextIntent()
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        // FLAG_ACTIVITY_CLEAR_TASK, paired with FLAG_ACTIVITY_NEW_TASK, clears the existing task
        // when MainActivity starts. Testing with a bitwise and lets other flags be set too.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(screen.isFinishing)
    }
}
