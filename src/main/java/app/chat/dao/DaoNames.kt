/*
 * Three type aliases; each name resolves to the same class, so nothing needs converting.
 */
package app.chat.dao

/** The DAO and adapters under the other names the app module and the search-history DAO use. */
typealias ChatDao = ChatMessageDao

typealias InsertAdapter = EntityInsertAdapter

typealias DeleteAdapter = EntityDeleteAdapter
