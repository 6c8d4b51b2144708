/*
 * Callers must check for -1 before reading, since it is not a column index.
 */
package statements

import androidx.room.util.getColumnIndex
import androidx.sqlite.SQLiteStatement

/** Column index by name, -1 when absent (Room's getColumnIndex). */
object StatementColumns {
    fun indexOf(statement: SQLiteStatement, name: String): Int = getColumnIndex(statement, name)
}
