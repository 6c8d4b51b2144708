/*
 * Finds the earliest non-user message of one character at or after a given timestamp and reads it
 * into a MessageModel, or returns null when none matches. The statement is closed in a finally
 * block on every path.
 */
package app.chat.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.ai.chat5.ui.chat_history.model.MessageModel

class NextMessageQuery(characterOwnerId: Int, timestamp: Long): Function1<SQLiteConnection, MessageModel?> {
    val characterOwnerId = characterOwnerId
    val timestamp = timestamp


    override fun invoke(p1: SQLiteConnection): MessageModel? {
        // The bound is inclusive (>=), so a reply with the same timestamp still qualifies: given
        // replies at 100 and 180 and a timestamp of 100, the one at 100 is returned.
        val _stmt = p1.prepare("\n        SELECT * FROM messages \n        WHERE characterOwnerId = ? \n          AND isUser = 0 \n          AND timestamp >= ?\n        ORDER BY timestamp ASC\n        LIMIT 1\n    ")
        try {
            var _argIndex = 1
            _stmt.bindLong(_argIndex, characterOwnerId.toLong())
            _argIndex = 2
            _stmt.bindLong(_argIndex, timestamp)
            val _columnIndexOfMessageId = getColumnIndexOrThrow(_stmt, "messageId")
            val _columnIndexOfCharacterOwnerId = getColumnIndexOrThrow(_stmt, "characterOwnerId")
            val _columnIndexOfContent = getColumnIndexOrThrow(_stmt, "content")
            val _columnIndexOfIsUser = getColumnIndexOrThrow(_stmt, "isUser")
            val _columnIndexOfTimestamp = getColumnIndexOrThrow(_stmt, "timestamp")
            val _result: MessageModel?
            if (_stmt.step()) {
                val _tmp: MessageModel
                // Ids are read as Long and narrowed to Int, and isUser becomes true for any
                // nonzero value.
                _tmp = MessageModel(
                    messageId = _stmt.getLong(_columnIndexOfMessageId).toInt(),
                    characterOwnerId = _stmt.getLong(_columnIndexOfCharacterOwnerId).toInt(),
                    content = _stmt.getText(_columnIndexOfContent),
                    isUser = _stmt.getLong(_columnIndexOfIsUser).toInt() != 0,
                    timestamp = _stmt.getLong(_columnIndexOfTimestamp)
                )
                _result = _tmp
            } else {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
