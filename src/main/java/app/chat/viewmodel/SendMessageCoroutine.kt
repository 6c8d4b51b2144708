package app.chat.viewmodel

import com.ai.chat5.api.model.ApiMessageModel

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
            onToken = { token ->
                accumulatedResponse.append(token)
            }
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
