package app.chat.viewmodel

import app.chat.dao.DaoBlockAction
import com.ai.chat5.api.model.ApiMessageModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

/** A send as a launch block: it waits for the send or regenerate before it, then runs sendMessageCoroutine. */
class SendMessageCoroutine(
    val viewModel: ChatViewModel,
    val text: String,
    val firstMessage: ApiMessageModel,
    defaults: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.messageLock.withLock {
            // A new reply starts from empty, so its first piece always reaches the screen.
            viewModel.responseText.value = ""
            viewModel.sendMessageCoroutine(text, firstMessage)
        }
    }
}

internal suspend fun ChatViewModel.sendMessageCoroutine(
    text: String,
    firstMessage: ApiMessageModel
) {
    val repo = chatRepository
    mutableInputText.value = ""
    // Input is cleared even when no character is selected, so the text is dropped on that early
    // return.
    val currentCharacter = selectedCharacter ?: return

    // Stored before the request, so the user's message stays even if streaming fails.
    repo.insertCharacterMessage(currentCharacter, text)

    try {
        val accumulatedResponse = StringBuilder()

        repo.collectChatStream(
            messages = listOf(
                firstMessage,
                ApiMessageModel("user", text)
            ),
            // Appends each token and publishes the text so far as state.
            onToken = DaoBlockAction(3, accumulatedResponse, this)
        )
        val savedMessage = accumulatedResponse.toString()
        // An empty reply is neither saved nor emitted.
        if (savedMessage.isNotEmpty()) {
            repo.saveMessage(currentCharacter.characterId, savedMessage)
            mutableReplyEvents.emit(savedMessage)
        }
    } catch (e: Exception) {
        mutableErrorEvents.emit(Unit)
    }
}
