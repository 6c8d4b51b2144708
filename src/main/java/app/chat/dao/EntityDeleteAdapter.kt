/*
 * Supplies the delete SQL and its id binding for two tables: type 0 removes a messages row by
 * messageId, and any other type removes a search_history row by id.
 */
package app.chat.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import com.ai.chat5.ui.chat_history.model.MessageModel
import com.ai.chat5.ui.search.model.SearchHistoryModel
import sqlite.DatabaseStatement

class EntityDeleteAdapter(@JvmField val type: Int) : EntityDeleteOrUpdateAdapter<Any>() {
    override fun createQuery(): String {
        return when (type) {
            0 -> "DELETE FROM `messages` WHERE `messageId` = ?"
            else -> "DELETE FROM `search_history` WHERE `id` = ?"
        }
    }

    /**
     * Binds the single id placeholder. Its type must match the SQL chosen in createQuery().
     */
    override fun bind(statement: DatabaseStatement, entity: Any) {
        when (type) {
            0 -> {
                // The entity must be the model for this type, or the cast throws
                // ClassCastException.
                val m = entity as MessageModel
                statement.bindLong(1, m.messageId.toLong())
            }
            else -> {
                val s = entity as SearchHistoryModel
                statement.bindLong(1, s.id.toLong())
            }
        }
    }
}
