/*
 * Suits mapping code where a missing column must fail; indexes count result columns from zero.
 */
package statements

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement

/** Column index by name, throwing when absent (Room's getColumnIndexOrThrow). */
object ColumnLookup {
    fun requireIndex(statement: SQLiteStatement, name: String): Int = getColumnIndexOrThrow(statement, name)
}
