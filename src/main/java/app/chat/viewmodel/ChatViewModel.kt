package app.chat.viewmodel

import androidx.lifecycle.ViewModel
import chat.stream.ChatRepository
import com.ai.chat5.ui.character.model.CharacterModel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class ChatViewModel (
    val chatRepository: ChatRepository,
) : ViewModel() {

    val mutableInputText = MutableStateFlow("")
    val inputText: StateFlow<String> = mutableInputText.asStateFlow()

    /**
     * No replay or buffer, so emit suspends until every collector takes the event, and events
     * emitted with no collector are lost.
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
     * While null, sendMessageCoroutine clears the input and returns without sending.
     */
    var selectedCharacter: CharacterModel? = null
}
