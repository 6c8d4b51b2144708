/*
 * Loads the messages of many characters in one pass. The caller passes a LongKeyedArray from
 * character id to a list, and each list is filled with the MessageModel rows whose
 * characterOwnerId equals that key. Maps with more than 999 keys are split into batches that go
 * back through the same method, so only small maps reach the single IN (...) query. The DAO also
 * holds insert and delete adapters whose type codes choose the target table.
 */
package app.chat.dao

import collection.LongKeyedArray
import com.ai.chat5.ui.chat_history.model.MessageModel
import database.Database
import querytext.Placeholders
import sqlite.DatabaseConnection
import statements.StatementColumns
import strings.StringBuilders

class ChatMessageDao {

    @JvmField val __db: Database
    /**
     * Type codes pick the table in the adapters' when branches: insert 0 writes characters, insert
     * 1 writes messages, and delete 0 removes messages.
     */
    @JvmField val __insertAdapterOfCharacterModel: EntityInsertAdapter
    @JvmField val __insertAdapterOfMessageModel: EntityInsertAdapter
    @JvmField val __deleteAdapterOfMessageModel: EntityDeleteAdapter

    constructor(__db: Database) {
        this.__db = __db
        this.__insertAdapterOfCharacterModel = EntityInsertAdapter(0)
        this.__insertAdapterOfMessageModel = EntityInsertAdapter(1)
        this.__deleteAdapterOfMessageModel = EntityDeleteAdapter(0)
    }

    val db: Database
        get() = __db

    /** The relation loader under the names the character queries call it by. */
    @Suppress("UNCHECKED_CAST")
    fun loadMessagesForCharacters(connection: DatabaseConnection, map: LongKeyedArray<out MutableList<MessageModel>>) =
        __fetchRelationshipmessagesAscomAiChat5UiChatHistoryModelMessageModel(connection, map as LongKeyedArray<MutableList<MessageModel>>)

    /**
     * Accepts lists of any element type through an unchecked cast, but only MessageModel objects
     * are ever added to them.
     */
    fun loadMessages(connection: DatabaseConnection, map: LongKeyedArray<out MutableList<*>>) =
        loadMessagesForCharacters(connection, map as LongKeyedArray<out MutableList<MessageModel>>)

    @Throws(Exception::class)
    fun __fetchRelationshipmessagesAscomAiChat5UiChatHistoryModelMessageModel(
        _connection: DatabaseConnection,
        _map: LongKeyedArray<MutableList<MessageModel>>
    ) {
        if (_map.size() == 0) {
            return
        }
        // Example: 2500 keys give batches of 999, 999 and 502. Each recursive call sees at most
        // 999 keys and so takes the query path below.
        if (_map.size() > 999) {
            // fetch in batches of at most 999 keys
            val fetchBlock: (LongKeyedArray<MutableList<MessageModel>>) -> Unit = { map ->
                __fetchRelationshipmessagesAscomAiChat5UiChatHistoryModelMessageModel(_connection, map)
            }
            val _tmpMap = LongKeyedArray<MutableList<MessageModel>>(999)
            val _mapSize = _map.size()
            var _index = 0
            var _batchCount = 0
            while (_index < _mapSize) {
                val _key = _map.keyAt(_index)
                _tmpMap.put(_map.valueAt(_index), _key)
                _index++
                _batchCount++
                if (_batchCount == 999) {
                    fetchBlock(_tmpMap)
                    // The same batch map is reused, so it is emptied before the next 999 entries
                    // are copied in.
                    _tmpMap.clear()
                    _batchCount = 0
                }
            }
            if (_batchCount > 0) {
                fetchBlock(_tmpMap)
            }
            return
        }
        val _sql = StringBuilders.of("SELECT `messageId`,`characterOwnerId`,`content`,`isUser`,`timestamp` FROM `messages` WHERE `characterOwnerId` IN (")
        with(_sql) {
            // One placeholder per key. The loop below binds the keys in the same order, from
            // parameter index 1.
            Placeholders.append(_map.size(), this)
            append(")")
        }
        val _stmt = _connection.prepare(_sql.toString())
        var _argIndex = 1
        for (i in 0 until _map.size()) {
            val _item = _map.keyAt(i)
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
        }
        try {
            // Find column index for relationship key
            val _itemKeyIndex = StatementColumns.indexOf(_stmt, "characterOwnerId")
            // Without that column no rows are read and the lists stay unchanged, while the finally
            // block still closes the statement.
            if (_itemKeyIndex == -1) {
                return
            }

            while (_stmt.step()) {
                val _tmpKey = _stmt.getLong(_itemKeyIndex)
                val _collection = _map.get(_tmpKey)
                if (_collection != null) {
                    // Columns are read by position in the SELECT order. isUser is stored as an
                    // integer, and any nonzero value means true.
                    val _tmpMessageId = _stmt.getLong(0).toInt()
                    val _tmpCharacterOwnerId = _stmt.getLong(1).toInt()
                    val _tmpContent = _stmt.getText(2)
                    val _tmpIsUser = _stmt.getLong(3).toInt() != 0
                    val _tmpTimestamp = _stmt.getLong(4)
                    _collection.add(MessageModel(_tmpMessageId, _tmpCharacterOwnerId, _tmpContent, _tmpIsUser, _tmpTimestamp))
                }
            }
        } finally {
            _stmt.close()
        }
    }
}
