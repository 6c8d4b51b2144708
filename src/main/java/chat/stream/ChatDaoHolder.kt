/*
 * Holds one SearchHistoryDao given at construction.
 */
package chat.stream

import app.chat.dao.SearchHistoryDao

class ChatDaoHolder(
    val dao: SearchHistoryDao
)
