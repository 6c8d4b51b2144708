/*
 * Deletes the characters with the given ids through the chat repository.
 */
package app.chat.viewmodel

internal suspend fun ChatViewModel.deleteCharactersCoroutine(
    characterIds: ArrayList<Int>
) {
    val repo = chatRepository
    repo.deleteCharacters(characterIds)
}
