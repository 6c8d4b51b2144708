/*
 * Exercises the chat repository, ChatViewModel and the Room queries against a ChatServerStub on
 * localhost, taking the database, repository and view model from the Koin graph the application
 * started. Each test gets a stub from startServer. tearDown then stops the stub if it is still
 * running, closes the database and stops Koin, in that order. View-model events are gathered by
 * collect, and stored messages are read back through restore, which runs the same Room query the
 * chat screen uses.
 */
package chat.stream

import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.chat.dao.CharacterQuery
import app.chat.dao.SearchDaoActions
import app.chat.dao.SearchHistoryDao
import app.chat.dao.SearchHistoryInserter
import app.chat.viewmodel.ChatViewModel
import com.ai.chat5.api.model.ApiMessageModel
import com.ai.chat5.data.database.AppDatabase
import com.ai.chat5.ui.character.model.CharacterModel
import com.ai.chat5.ui.chat_history.model.CharacterWithMessages
import com.ai.chat5.ui.search.model.SearchHistoryModel
import com.ai.chat5.waitUntil
import database.KeyMapper
import androidx.room.coroutines.createFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.ChatServerStub

/** The chat's data path against the chat-server stand-in on localhost. */
@RunWith(RobolectricTestRunner::class)
class ChatDataTest {
    // MyApplication has started Koin with the app module; the objects come from there.
    private val db = GlobalContext.get().get<AppDatabase>()
    private val repository = GlobalContext.get().get<ChatRepository>()
    /**
     * A fixed character whose id keys every stored message and the restore query.
     */
    private val character = CharacterModel(7, 0, 1, 2, 3, true, 4, 5, 6, 8, 9, 10)
    private val system = ApiMessageModel("system", "You are a teacher.")
    /**
     * Nullable so a test can stop the stub early and tearDown then skips it.
     */
    private var server: ChatServerStub? = null

    @Before
    fun startServer() {
        server = ChatServerStub.start(ChatServerStub.DEFAULT_PORT)
    }

    @After
    fun tearDown() {
        server?.stop()
        db.close()
        stopKoin()
    }

    @Test
    fun streamArrivesInPieces() = runBlocking {
        val pieces = ArrayList<String>()
        ChatStreamCollector(listOf(system, ApiMessageModel("user", "hello there")), repository) { pieces.add(it) }.collect()
        // More than one piece shows the answer was streamed; joined, the pieces must equal the
        // stub's whole reply.
        assertTrue(pieces.size > 1)
        assertEquals(ChatServerStub.replyTo("hello there"), pieces.joinToString(""))
    }

    @Test
    fun sendStoresBothSidesAndRegenerateReplacesThePair() {
        val viewModel = newViewModel()
        val replies = collect(viewModel) { viewModel.history.collect { add(it) } }
        viewModel.sendMessage("hi", system)
        viewModel.sendMessage("how are you", system)
        // Sending is asynchronous, so the test polls until the history flow has emitted one reply
        // per question.
        waitUntil("two replies") { replies.size == 2 }
        assertEquals(reply("how are you"), viewModel.state.value)
        // Sorted by message id, the stored texts alternate question and answer in the order they
        // were sent.
        assertEquals(listOf("hi", reply("hi"), "how are you", reply("how are you")), storedTexts())

        // Regenerate the first answer: the old question and answer go, the new pair comes last.
        viewModel.updateCharacter(character.characterId, "hi")
        viewModel.sendMessage("hi", system)
        waitUntil("three replies") { replies.size == 3 }
        // After regenerating, the untouched pair keeps its place and the new "hi" pair is stored
        // after it, so the list still has four entries.
        assertEquals(listOf("how are you", reply("how are you"), "hi", reply("hi")), storedTexts())
        val history = runBlocking { viewModel.histories.first() }.single()
        assertEquals(character, history.character)
        assertEquals(4, history.messages.size)

        // Deleting the chat removes the character and, by cascade, its messages.
        runBlocking { repository.deleteCharacters(arrayListOf(character.characterId)) }
        // Deleting the character removes its messages too, so restore finds nothing.
        assertNull(restore())
    }

    @Test
    fun unreachableServerGivesAnErrorAndKeepsTheQuestion() {
        server?.stop()
        // Cleared so tearDown does not stop the stub a second time.
        server = null
        val viewModel = newViewModel()
        val errors = collect(viewModel) { viewModel.loading.collect { add(it) } }
        viewModel.sendMessage("anyone there?", system)
        waitUntil("one error") { errors.size == 1 }
        // The question is stored before the request, so it stays even though no answer arrives,
        // while the loading flow emits once for the error.
        assertEquals(listOf("anyone there?"), storedTexts())
    }

    @Test
    fun searchHistoryStoresListsNewestFirstAndClears() = runBlocking {
        val dao = GlobalContext.get().get<SearchHistoryDao>()
        // The inserter returns the new row's id, which is kept to remove the same entry later.
        val firstId = KeyMapper.runInDatabase(SearchHistoryInserter(dao, SearchHistoryModel(0, "teacher"), 0), dao.db, false, true)
        KeyMapper.runInDatabase(SearchHistoryInserter(dao, SearchHistoryModel(0, "doctor"), 0), dao.db, false, true)
        suspend fun names() = (createFlow(dao.db, false, arrayOf("search_history"), SearchDaoActions(1)).first() as List<*>)
            .map { (it as SearchHistoryModel).name }
        // The newest search comes first.
        assertEquals(listOf("doctor", "teacher"), names())
        // The same inserter, given the stored id and a last argument of 1, removes the "teacher"
        // row, as the next assertion shows.
        KeyMapper.runInDatabase(SearchHistoryInserter(dao, SearchHistoryModel(firstId as Long, "teacher"), 1), dao.db, false, true)
        assertEquals(listOf("doctor"), names())
        // These actions with 0 clear the whole table.
        KeyMapper.runInDatabase(SearchDaoActions(0), dao.db, false, true)
        assertEquals(emptyList<String>(), names())
    }

    private fun reply(text: String) = ChatServerStub.replyTo(text)

    private fun newViewModel() = GlobalContext.get().get<ChatViewModel>().apply { selectedCharacter = character }

    /**
     * Launched in the view model's scope and idled once, so the collector is subscribed before any
     * message is sent; the returned list keeps filling as events arrive.
     */
    private fun <T> collect(viewModel: ChatViewModel, block: suspend MutableList<T>.() -> Unit): List<T> {
        val events = ArrayList<T>()
        viewModel.viewModelScope.launch { events.block() }
        shadowOf(Looper.getMainLooper()).idle()
        return events
    }

    /** What the chat screen restores on open: the character with its stored messages. */
    private fun restore(): CharacterWithMessages? = runBlocking {
        // Reads the first emission of a flow over the messages and characters tables; it is null
        // once the character row is gone.
        createFlow(db, true, arrayOf("messages", "characters"), CharacterQuery(character.characterId, 1, repository.dao))
            .first() as CharacterWithMessages?
    }

    private fun storedTexts() = restore()!!.messages.sortedBy { it.messageId }.map { it.content }
}
