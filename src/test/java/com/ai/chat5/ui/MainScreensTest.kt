/*
 * Drives MainActivity and the screens it opens with Robolectric, idling the main looper after each
 * click so fragment transactions and list updates apply. clickItem gives a RecyclerView a fixed
 * phone-sized layout pass before clicking a row, and assertOpensChat checks the chat intent and
 * its character. shownTabs lists the visible fragments whose tags start with "tab_". Started
 * activities are read from the shadow's queue and built by hand from the same intent, which is how
 * one test moves from a list to its detail and chat screens.
 */
package com.ai.chat5.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.ConfirmFragment
import app.rating.CharacterRepository
import app.ui.hometabs.HomeTabsFragment
import categories.CategoriesFragment
import com.ai.chat5.R
import com.ai.chat5.ui.categories.activity.CategoryDetailActivity
import com.ai.chat5.ui.character.model.CharacterModel
import com.ai.chat5.ui.chat.activity.ChatActivity
import com.ai.chat5.ui.home.model.HomeTabType
import com.ai.chat5.ui.search.activity.SearchActivity
import com.ai.chat5.waitUntil
import databinding.CategoryDetailBinding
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
import org.robolectric.shadows.ShadowDialog
import pages.CharacterPageFragment

/** MainActivity's tabs and exit dialog; a character opened from home, a category and search; the search history. */
@RunWith(RobolectricTestRunner::class)
class MainScreensTest {
    @After fun tearDown() = stopKoin()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Idled after setup so the home tab's first fragment is committed before the test looks for
     * it.
     */
    private fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    private fun RecyclerView.clickItem(position: Int) {
        // A RecyclerView creates no view holders until it is measured and laid out; exactly 1080
        // by 1920 gives it room for the first rows, and the !! throws if the position is not on
        // screen.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    private fun assertOpensChat(from: android.app.Activity, expected: CharacterModel) {
        val next = shadowOf(from).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, next.component!!.className)
        // CharacterModel is compared by equality, so every field of the passed character must
        // match.
        assertEquals(expected, next.getParcelableExtra<CharacterModel>("CHARACTER_MODEL"))
    }

    private fun MainActivity.shownTabs() =
        supportFragmentManager.fragments.filter { it.tag?.startsWith("tab_") == true && it.isVisible }.map { it.tag }

    @Test
    fun bottomBarSwitchesTheFourTabs() {
        val activity = main()
        val red = activity.getColor(R.color.red)
        assertEquals(listOf("tab_home"), activity.shownTabs())
        with(activity.binding) {
            // Each entry pairs a bottom-bar button with the tab tag it should show and whether the
            // banner frame is visible; ending on home also checks switching back to the first tab.
            for ((button, tag, banner) in listOf(
                Triple(btnCategories, "tab_categories", true), Triple(btnChat, "tab_chat", false),
                Triple(btnSetting, "tab_setting", false), Triple(btnHome, "tab_home", true),
            )) {
                button.performClick()
                idle()
                assertEquals(listOf(tag), activity.shownTabs())
                assertEquals(banner, flBanner.visibility == View.VISIBLE)
                // The clicked button is tinted red.
                assertEquals(red, button.imageTintList!!.defaultColor)
            }
        }
    }

    @Test
    fun tabsStillSwitchAfterTheActivityIsRecreated() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().binding.btnChat.performClick()
        idle()
        // Recreation happens after the chat tab was chosen, so switching from a non-home tab must
        // still leave only the chosen tab visible afterwards.
        val activity = controller.recreate().get().also { idle() }
        activity.binding.btnCategories.performClick()
        idle()
        assertEquals(listOf("tab_categories"), activity.shownTabs())
    }

    @Test
    fun backAsksBeforeLeaving() {
        val activity = main()
        // Back goes through the dispatcher and opens a confirm dialog tagged "exit_dialog" instead
        // of finishing.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("exit_dialog") as ConfirmFragment
        assertFalse(activity.isFinishing)
        dialog.requireBinding().primary.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun homeTabCharacterOpensTheChat() {
        val activity = main()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<CharacterPageFragment>().first()
        (page.requireView() as RecyclerView).clickItem(1)
        // Row 1 of the first character page is the second MYTH character, so that page lists the
        // MYTH tab's characters in order.
        assertOpensChat(activity, CharacterRepository.tabCharacters.getValue(HomeTabType.MYTH)[1])
    }

    @Test
    fun categoryOpensItsCharactersAndTheChat() {
        val activity = main()
        activity.binding.btnCategories.performClick()
        idle()
        val categories = activity.supportFragmentManager.findFragmentByTag("tab_categories") as CategoriesFragment
        categories.binding.rvCategories.clickItem(2)
        val intent = shadowOf(activity).nextStartedActivity
        // The category's role is passed as a string resource id.
        assertEquals(R.string.detective, intent.getIntExtra("ARG_ROLE", 0))

        val detail = Robolectric.buildActivity(CategoryDetailActivity::class.java, intent).setup().get()
        val binding = detail.binding as CategoryDetailBinding
        idle()
        // Two characters share the detective role before any tab filter is applied.
        assertEquals(2, binding.rvCharacters.adapter!!.itemCount)
        binding.tabThird.performClick()
        // The list update is waited for rather than idled once, since it may land later; a tab
        // with no match shows the no-data text.
        waitUntil("no match", 4_000) { binding.rvCharacters.adapter!!.itemCount == 0 }
        assertEquals(View.VISIBLE, binding.tvNoData.visibility)
        binding.tabSecond.performClick()
        waitUntil("two matches", 4_000) { binding.rvCharacters.adapter!!.itemCount == 2 }
        assertEquals(View.GONE, binding.tvNoData.visibility)
        binding.rvCharacters.clickItem(0)
        assertOpensChat(detail, CharacterRepository.characters.first { it.role == R.string.detective })
    }

    @Test
    fun searchFindsACharacterAndKeepsItsHistory() {
        val activity = main()
        val home = activity.supportFragmentManager.findFragmentByTag("tab_home") as HomeTabsFragment
        home.binding.backButton.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, intent.component!!.className)

        val search = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        val binding = search.binding
        // The mixed-case "lEN" still finds "Lena" as the first result, so matching ignores case.
        binding.edtSearch.setText("lEN")
        idle()
        val results = binding.rvSearch
        results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        results.layout(0, 0, 1080, 1920)
        // Each result row is a card holding its own nested character list, whose first row is
        // clicked in turn.
        val card = results.findViewHolderForAdapterPosition(0)!!.itemView
        val lena = CharacterRepository.characters.first { search.getString(it.name) == "Lena" }
        card.findViewById<RecyclerView>(R.id.rvCharacter).clickItem(0)
        assertOpensChat(search, lena)

        // The editor's search action records the query; emptying the field then switches the list
        // to the history adapter.
        binding.edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        binding.edtSearch.setText("")
        waitUntil("one history entry", 4_000) { search.historyAdapter.currentList.map { it.name } == listOf("lEN") }
        assertEquals(search.historyAdapter, binding.rvSearch.adapter)
        binding.rvSearch.clickItem(0)
        // Tapping a history entry puts its text back in the search field.
        assertEquals("lEN", binding.edtSearch.text.toString())

        binding.edtSearch.setText("")
        binding.btnClearHistory.performClick()
        idle()
        // Clearing asks for confirmation in a dialog before the history is emptied and the no-data
        // text shows.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnConfirm).performClick()
        waitUntil("history cleared", 4_000) { search.historyAdapter.currentList.isEmpty() }
        assertEquals(View.VISIBLE, binding.tvNoData.visibility)
    }
}
