/*
 * Holds the chat screen's state and runs its database and streaming work in viewModelScope. Sends
 * and character updates both take messageLock, so they run one at a time. A send clears
 * responseText and streams the reply through the repository. It then saves the reply and emits it
 * on replyEvents, or emits on errorEvents if streaming or saving throws.
 */
package app.chat.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.dispatch.DispatchLambda
import chat.stream.ChatRepository
import com.ai.chat5.api.model.ApiMessageModel
import com.ai.chat5.ui.character.model.CharacterModel
import com.ai.chat5.ui.chat_history.model.CharacterWithMessages
import androidx.room.coroutines.createFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.Flow

class ChatViewModel (
    val chatRepository: ChatRepository,
) : ViewModel() {

    val mutableInputText = MutableStateFlow("")
    val inputText: StateFlow<String> = mutableInputText.asStateFlow()

    /**
     * With no replay or buffer, emit suspends until every current collector takes the event, and
     * the event is dropped when none is collecting.
     */
    val mutableErrorEvents = MutableSharedFlow<Unit>(
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    val errorEvents: SharedFlow<Unit> = mutableErrorEvents.asSharedFlow()

    val mutableReplyEvents = MutableSharedFlow<String>(
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    val replyEvents: SharedFlow<String> = mutableReplyEvents.asSharedFlow()

    /**
     * When null, a send only clears the input and stores nothing.
     */
    var selectedCharacter: CharacterModel? = null

    val repository: ChatRepository
        get() = chatRepository

    /** The reply streamed so far. */
    val responseText = MutableStateFlow("")

    val state: StateFlow<String> = responseText.asStateFlow()

    val history: SharedFlow<String>
        get() = replyEvents

    val loading: SharedFlow<Unit>
        get() = errorEvents

    /** The stored chats, highest character id first, each with its messages; re-emitted on every change. */
    @Suppress("UNCHECKED_CAST")
    val histories: Flow<List<CharacterWithMessages>>
        get() = createFlow(chatRepository.dao.db, false, arrayOf("messages", "characters"), DispatchLambda(chatRepository.dao, 2))
            as Flow<List<CharacterWithMessages>>

    /** Runs the database work of sends and regenerates one after another, in the order they were asked for. */
    val messageLock = Mutex()

    /**
     * Launches a SendMessageCoroutine, which takes messageLock itself.
     */
    fun sendMessage(text: String, systemMessage: ApiMessageModel) {
        viewModelScope.launch(block = SendMessageCoroutine(this, text, systemMessage, null))
    }

    /**
     * Takes messageLock so the update waits for any send in progress.
     */
    fun updateCharacter(characterId: Int, text: String) {
        viewModelScope.launch { messageLock.withLock { updateCharacterCoroutine(characterId, text) } }
    }
}
