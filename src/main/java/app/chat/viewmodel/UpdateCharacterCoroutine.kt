/*
 * Passes a character id and text to the repository's character update.
 */
package app.chat.viewmodel

internal suspend fun ChatViewModel.updateCharacterCoroutine(
    characterId: Int,
    message: String
) {
    val repo = chatRepository

    repo.updateCharacter(characterId, message)
}
