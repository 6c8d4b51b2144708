package chat.stream

import api.ChatApi
import app.chat.dao.CharacterQuery
import app.chat.dao.ChatMessageDao
import app.chat.dao.DaoBlockAction
import app.chat.dao.MessageWriteAction
import app.chat.dao.NextMessageQuery
import com.ai.chat5.ui.character.model.CharacterModel
import com.ai.chat5.ui.chat_history.model.MessageModel
import database.KeyMapper

class ChatRepository(
    val chatApi: ChatApi,
    val chatDAO: ChatMessageDao
) {



    suspend fun saveMessage(characterId: Int, text: String) {
        // Returns before any write when the query yields no message.
        val message = KeyMapper.runInDatabase(CharacterQuery(characterId, 0, text), chatDAO.db, true, false)
            as MessageModel? ?: return
        // The message after this timestamp is looked up before the write. When one exists, it is
        // rewritten after the first.
        val entity = KeyMapper.runInDatabase(NextMessageQuery(characterId, message.timestamp), chatDAO.db, true, false)
            as MessageModel?
        KeyMapper.runInDatabase(MessageWriteAction(chatDAO, message, 0), chatDAO.db, false, true)

        if (entity != null) {
            KeyMapper.runInDatabase(MessageWriteAction(chatDAO, entity, 0), chatDAO.db, false, true)
        }
    }

    suspend fun insertCharacterMessage(
        model: CharacterModel,
        text: String
    ) {
        // Runs before the new message is inserted.
        KeyMapper.runInDatabase(DaoBlockAction(2, chatDAO, model), chatDAO.db, false, true)

        val message = MessageModel(
            characterId = model.characterId,
            textContent = text,
            isCompleted = true
        )
        // The inserted message is always marked completed.
        KeyMapper.runInDatabase(MessageWriteAction(chatDAO, message, 1), chatDAO.db, false, true)

    }
}
