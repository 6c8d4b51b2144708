/*
 * A deferred DAO constructor: each invoke builds a new DAO on the stored database. Example: kind 0
 * gives ChatMessageDao, kind 5 SearchHistoryDao.
 */
package database

import app.chat.dao.ChatMessageDao
import app.chat.dao.SearchHistoryDao
import com.ai.chat5.data.database.AppDatabase_Impl

/** Builds one of the database's DAOs: kind 0 the message DAO, any other kind the search-history DAO. */
class DaoInitializer(val database: AppDatabase_Impl, val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> ChatMessageDao(database)
        else -> SearchHistoryDao(database)
    }
}
