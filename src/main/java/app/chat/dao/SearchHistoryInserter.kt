package app.chat.dao

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import com.ai.chat5.ui.search.model.SearchHistoryModel

// Action 0 inserts the entity and returns its row id; any other action deletes it
class SearchHistoryInserter(val dao: SearchHistoryDao, val entity: SearchHistoryModel, val action: Int) :
    Function1<Any?, Any?> {
    /**
     * The argument must be an SQLiteConnection, for both insert and delete.
     */
    override fun invoke(p1: Any?):Any? {
        val connection = p1 as SQLiteConnection
        when (action) {
            0 -> {
                val insertAdapter = dao.insertAdapter
                // nullif turns an id of 0 into NULL, so a new id is generated. A non-zero id
                // replaces the existing row that has that id.
                connection.prepare("INSERT OR REPLACE INTO `search_history` (`id`,`name`) VALUES (nullif(?, 0),?)").use { statement ->
                    insertAdapter.bind(statement, entity)
                    statement.step()
                }
                // -1 when no row was changed, otherwise the id of the inserted row
                return if (getTotalChangedRows(connection) == 0) {
                    -1L
                } else {
                    // Read on the same connection straight after the insert, so it reports this
                    // insert's row id.
                    connection.prepare("SELECT last_insert_rowid()").use { statement ->
                        statement.step()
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
