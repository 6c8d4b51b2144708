package app.chat.dao

import B0.b0
import B0.e0
import com.ai.chat5.ui.search.model.SearchHistoryModel

// Action 0 inserts the entity and returns its row id; any other action deletes it
class SearchHistoryInserter(val dao: SearchHistoryDao, val entity: SearchHistoryModel, val action: Int) :
    Function1<Any?, Any?> {
    /**
     * The argument must be a B0.a_2 connection, for both insert and delete.
     */
    override fun invoke(p1: Any?):Any? {
        val connection = p1 as B0.a_2
        when (action) {
            0 -> {
                val insertAdapter = dao.insertAdapter
                // nullif turns an id of 0 into NULL, so a new id is generated. A non-zero id
                // replaces the existing row that has that id.
                connection.e0("INSERT OR REPLACE INTO `search_history` (`id`,`name`) VALUES (nullif(?, 0),?)").use { statement ->
                    insertAdapter.bind(statement, entity)
                    statement.b0()
                }
                // -1 when no row was changed, otherwise the id of the inserted row
                return if (M3.j_2.c(connection) == 0) {
                    -1L
                } else {
                    // Read on the same connection straight after the insert, so it reports this
                    // insert's row id.
                    connection.e0("SELECT last_insert_rowid()").use { statement ->
                        statement.b0()
                        statement.getLong(0)
                    }
                }
            }

            else -> {
                dao.deleteAdapter.handle(connection, entity)
                return Unit
            }
        }
    }
}
