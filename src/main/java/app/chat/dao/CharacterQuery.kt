/*
 * Runs one of two read queries on a given SQLite connection, chosen by case. Case 0 finds a
 * character's newest user message with an exact content match. Any other case loads the character
 * row together with its messages. The type of argument depends on the case: a String for case 0
 * and a ChatMessageDao otherwise, so a mismatched pair fails at the cast. Each branch closes its
 * statement in a finally block, both when it returns and when it throws.
 */
package app.chat.dao

import androidx.room.util.getColumnIndexOrThrow
import collection.LongKeyedArray
import androidx.sqlite.SQLiteConnection
import com.ai.chat5.ui.character.model.CharacterModel
import com.ai.chat5.ui.chat_history.model.CharacterWithMessages
import com.ai.chat5.ui.chat_history.model.MessageModel

class CharacterQuery(characterId: Int, case: Int, argument: Any): Function1<SQLiteConnection, Any?> {
    val characterId = characterId
    val argument = argument
    val case: Int = case


    /**
     * Returns a MessageModel or null for case 0 and a CharacterWithMessages or null otherwise, so
     * callers cast the Any? result to match the case they built.
     */
    override fun invoke(p1: SQLiteConnection): Any? {
        // The id is widened once to Long because bindLong takes a 64-bit value; both branches bind
        // this same number.
        var _tmpCharacterId = characterId.toLong()
        return when (case) {
            0 -> {
                val string = argument as String
                // Only user rows (isUser = 1) whose content equals the text exactly qualify,
                // sorted newest first with LIMIT 1. With user messages "hi" at timestamps 100 and
                // 250, the one at 250 is returned.
                val _stmt = p1.prepare("\n        SELECT * FROM messages \n        WHERE characterOwnerId = ? \n          AND isUser = 1 \n          AND content = ?\n        ORDER BY timestamp DESC\n        LIMIT 1\n    ")
                try {
                    var _argIndex = 1
                    _stmt.bindLong(_argIndex, _tmpCharacterId)
                    _argIndex = 2
                    _stmt.bindText(_argIndex, string)
                    // Column positions are looked up by name once, before stepping, and a missing
                    // column throws.
                    val _columnIndexOfMessageId = getColumnIndexOrThrow(_stmt, "messageId")
                    val _columnIndexOfCharacterOwnerId = getColumnIndexOrThrow(_stmt, "characterOwnerId")
                    val _columnIndexOfContent = getColumnIndexOrThrow(_stmt, "content")
                    val _columnIndexOfIsUser = getColumnIndexOrThrow(_stmt, "isUser")
                    val _columnIndexOfTimestamp = getColumnIndexOrThrow(_stmt, "timestamp")
                    return if (_stmt.step()) {
                        MessageModel(
                            messageId = _stmt.getLong(_columnIndexOfMessageId).toInt(),
                            characterOwnerId = _stmt.getLong(_columnIndexOfCharacterOwnerId).toInt(),
                            content = _stmt.getText(_columnIndexOfContent),
                            isUser = _stmt.getLong(_columnIndexOfIsUser).toInt() != 0,
                            timestamp = _stmt.getLong(_columnIndexOfTimestamp)
                        )
                    } else {
                        // No matching row gives null rather than an error.
                        null
                    }
                } finally {
                    _stmt.close()
                }
            }
            else -> {
                val messageDao = argument as ChatMessageDao
                val _stmt_1 = p1.prepare("SELECT * FROM characters WHERE characterId = ?")
                try {
                    var _argIndex_1 = 1
                    _stmt_1.bindLong(_argIndex_1, _tmpCharacterId)
                    val _columnIndexOfCharacterId = getColumnIndexOrThrow(_stmt_1, "characterId")
                    val _columnIndexOfNumberOfPicks = getColumnIndexOrThrow(_stmt_1, "numberOfPicks")
                    val _columnIndexOfAvatar = getColumnIndexOrThrow(_stmt_1, "avatar")
                    val _columnIndexOfName = getColumnIndexOrThrow(_stmt_1, "name")
                    val _columnIndexOfRole = getColumnIndexOrThrow(_stmt_1, "role")
                    val _columnIndexOfSex = getColumnIndexOrThrow(_stmt_1, "sex")
                    val _columnIndexOfIntroduce = getColumnIndexOrThrow(_stmt_1, "introduce")
                    val _columnIndexOfStory = getColumnIndexOrThrow(_stmt_1, "story")
                    val _columnIndexOfOpeningLine = getColumnIndexOrThrow(_stmt_1, "openingLine")
                    val _columnIndexOfSuggested1 = getColumnIndexOrThrow(_stmt_1, "suggested1")
                    val _columnIndexOfSuggested2 = getColumnIndexOrThrow(_stmt_1, "suggested2")
                    val _columnIndexOfSuggested3 = getColumnIndexOrThrow(_stmt_1, "suggested3")
                    // Gives each character id in the result an empty list, keyed by that id, for
                    // the message DAO to fill.
                    val _collectionMessages = LongKeyedArray<ArrayList<MessageModel>>(null)
                    // First pass collects the character keys whose messages must be loaded.
                    while (_stmt_1.step()) {
                        val _key = _stmt_1.getLong(_columnIndexOfCharacterId)
                        // A negative index means the key is absent, so each id gets only one list
                        // even if it appears in several rows.
                        if (!(_collectionMessages.indexOfKey(_key) >= 0)) {
                            _collectionMessages.put(ArrayList<MessageModel>(), _key)
                        }

                    }
                    // Rewinds the statement so the next step reads the first row again; without
                    // this the cursor stays past the end and the method returns null.
                    _stmt_1.reset()
                    // The DAO gets the same connection and the map of collected ids, and the lists
                    // in that map are read back below as the character's messages.
                    messageDao.loadMessagesForCharacters(p1, _collectionMessages)
                    return if (_stmt_1.step()) {
                        // The first pass put a list under this row's id, so the lookup finds that
                        // list; a missing entry throws instead of yielding null.
                        CharacterWithMessages(
                            character = CharacterModel(
                                characterId = _stmt_1.getLong(_columnIndexOfCharacterId).toInt(),
                                numberOfPicks = _stmt_1.getLong(_columnIndexOfNumberOfPicks).toInt(),
                                avatar = _stmt_1.getLong(_columnIndexOfAvatar).toInt(),
                                name = _stmt_1.getLong(_columnIndexOfName).toInt(),
                                role = _stmt_1.getLong(_columnIndexOfRole).toInt(),
                                sex = _stmt_1.getLong(_columnIndexOfSex).toInt() != 0,
                                introduce = _stmt_1.getLong(_columnIndexOfIntroduce).toInt(),
                                story = _stmt_1.getLong(_columnIndexOfStory).toInt(),
                                openingLine = _stmt_1.getLong(_columnIndexOfOpeningLine).toInt(),
                                suggested1 = _stmt_1.getLong(_columnIndexOfSuggested1).toInt(),
                                suggested2 = _stmt_1.getLong(_columnIndexOfSuggested2).toInt(),
                                suggested3 = _stmt_1.getLong(_columnIndexOfSuggested3).toInt()
                            ),
                            messages = _collectionMessages.get(_stmt_1.getLong(_columnIndexOfCharacterId)) ?: error("Required value was null."),
                        )
                    } else {
                        null
                    }
                } finally {
                    _stmt_1.close()
                }
            }
        }
    }
}
