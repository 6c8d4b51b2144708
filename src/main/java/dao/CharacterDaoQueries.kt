package dao

/** The message DAO, as the chat-history query uses it. */
typealias CharacterDaoQueries = app.chat.dao.ChatMessageDao
