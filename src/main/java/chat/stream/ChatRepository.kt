package chat.stream

import api.ChatApi
import app.chat.dao.CharacterQuery
import app.chat.dao.ChatMessageDao
import app.chat.dao.DaoBlockAction
import app.chat.dao.MessageWriteAction
import app.chat.dao.NextMessageQuery
import com.ai.chat5.api.model.ApiMessageModel
import com.ai.chat5.ui.character.model.CharacterModel
import com.ai.chat5.ui.chat_history.model.MessageModel
import database.KeyMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import querytext.Placeholders
import strings.StringBuilders

class ChatRepository(
    val chatApi: ChatApi,
    val chatDAO: ChatMessageDao
) {



    val dao: ChatMessageDao
        get() = chatDAO

    suspend fun updateCharacter(characterId: Int, text: String) {
        // Returns before any write when the query yields no message.
        val message = KeyMapper.runInDatabase(CharacterQuery(characterId, 0, text), chatDAO.db, true, false)
            as MessageModel? ?: return
        // The answer after this timestamp is looked up before the write. When one exists, it is
        // deleted after the question.
        val entity = KeyMapper.runInDatabase(NextMessageQuery(characterId, message.timestamp), chatDAO.db, true, false)
            as MessageModel?
        KeyMapper.runInDatabase(MessageWriteAction(chatDAO, message, 1), chatDAO.db, false, true)

        if (entity != null) {
            KeyMapper.runInDatabase(MessageWriteAction(chatDAO, entity, 1), chatDAO.db, false, true)
        }
    }

    /** Stores the character's (the AI's) reply. */
    suspend fun saveMessage(characterId: Int, text: String) {
        val message = MessageModel(characterOwnerId = characterId, content = text, isUser = false)
        KeyMapper.runInDatabase(MessageWriteAction(chatDAO, message, 0), chatDAO.db, false, true)
    }

    /** Streams a reply to the messages, handing each piece to onToken; the reading runs off the main thread. */
    suspend fun collectChatStream(messages: List<ApiMessageModel>, onToken: (String) -> Unit) =
        withContext(Dispatchers.IO) {
            ChatStreamCollector(messages, this@ChatRepository, onToken).collect()
        }

    /** Deletes the characters' rows; their messages go with them (ON DELETE CASCADE). */
    suspend fun deleteCharacters(characterIds: ArrayList<Int>) {
        val sql = StringBuilders.of("DELETE FROM characters WHERE characterId IN (")
        Placeholders.append(characterIds.size, sql)
        sql.append(")")
        KeyMapper.runInDatabase(DaoBlockAction(0, sql.toString(), characterIds), chatDAO.db, false, true)
    }

    suspend fun insertCharacterMessage(
        model: CharacterModel,
        text: String
    ) {
        // Runs before the new message is inserted: the character row must exist for its messages.
        KeyMapper.runInDatabase(DaoBlockAction(2, chatDAO, model), chatDAO.db, false, true)

        val message = MessageModel(
            characterOwnerId = model.characterId,
            content = text,
            isUser = true
        )
        // The inserted message is always the user's.
        KeyMapper.runInDatabase(MessageWriteAction(chatDAO, message, 0), chatDAO.db, false, true)

    }
}
