/*
 * Fills the chat store through Koin, opens MainActivity on its Chat tab and drives the history
 * list, search box, catalogue and multi-select delete. No test starts Koin, so GlobalContext reads
 * the one the application started, and tearDown stops it for the next. List contents arrive
 * asynchronously, so item counts are awaited with waitUntil before rows are read.
 */
package app.chathistory

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.rating.CharacterRepository
import chat.stream.ChatRepository
import com.ai.chat5.R
import com.ai.chat5.ui.MainActivity
import com.ai.chat5.ui.character.model.CharacterModel
import com.ai.chat5.ui.chat.activity.ChatActivity
import com.ai.chat5.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The Chat tab of the main screen over three stored chats. */
@RunWith(RobolectricTestRunner::class)
class ChatHistoryFragmentTest {
    private val characters = CharacterRepository.characters.take(3)

    @After
    fun tearDown() = stopKoin()

    private fun openChatTab(): Pair<MainActivity, View> {
        val repository = GlobalContext.get().get<ChatRepository>()
        // Inserted in list order, so the last character holds the newest chat and should head the
        // list.
        runBlocking { characters.forEach { repository.insertCharacterMessage(it, "Hi " + it.characterId) } }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The bottom-bar button switches to the Chat tab; idle lets the fragment transaction
        // commit.
        main.binding.btnChat.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val tab = main.supportFragmentManager.fragments.first { it is ChatHistoryFragment }.requireView()
        return main to tab
    }

    private fun View.history() = findViewById<RecyclerView>(R.id.rvHistory)

    /**
     * Only rows already laid out have a holder, so !! fails for an off-screen position.
     */
    private fun View.row(position: Int) = history().findViewHolderForAdapterPosition(position)!!.itemView

    private fun openedCharacter(main: MainActivity): CharacterModel? {
        val started = shadowOf(main).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, started.component!!.className)
        @Suppress("DEPRECATION")
        return started.getParcelableExtra("CHARACTER_MODEL")
    }

    @Test
    fun listsFiltersAndOpensStoredChats() {
        val (main, tab) = openChatTab()
        waitUntil("three chats") { tab.history().adapter!!.itemCount == 3 }
        val newest = characters.last()
        // Row 0 is the newest chat, showing the character's name and stored text.
        assertEquals(main.getString(newest.name), tab.row(0).findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals("Hi " + newest.characterId, tab.row(0).findViewById<TextView>(R.id.tvMessage).text.toString())

        // Searching by the first character's name should leave only its chat; idle applies the
        // filter.
        tab.findViewById<EditText>(R.id.edtSearch).setText(main.getString(characters[0].name))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, tab.history().adapter!!.itemCount)
        tab.row(0).performClick()
        assertEquals(characters[0], openedCharacter(main))

        val catalogue = tab.findViewById<RecyclerView>(R.id.rvCharacter)
        // The catalogue row at position 1 opens CharacterRepository.characters[1] through its own
        // chat button.
        catalogue.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.btnChat).performClick()
        assertEquals(CharacterRepository.characters[1], openedCharacter(main))
    }

    @Test
    fun deletesTwoSelectedChatsAfterConfirming() {
        val (main, tab) = openChatTab()
        waitUntil("three chats") { tab.history().adapter!!.itemCount == 3 }
        // A long click starts selection with row 0, and a plain click on row 1 adds it.
        tab.row(0).performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        tab.row(1).performClick()
        val action = tab.findViewById<TextView>(R.id.textAction)
        assertEquals(main.getString(R.string.delete_selected) + " (2)", action.text.toString())

        action.performClick()
        // Delete asks for confirmation in a dialog, whose confirm button performs it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnConfirm).performClick()
        waitUntil("one chat left") { tab.history().adapter!!.itemCount == 1 }
        // The oldest chat survives because rows 0 and 1 held the two newest.
        assertEquals(main.getString(characters[0].name), tab.row(0).findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals(View.GONE, tab.findViewById<View>(R.id.layoutBottom).visibility)
    }
}
