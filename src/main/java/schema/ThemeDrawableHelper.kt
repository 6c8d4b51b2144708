/*
 * Reads a table's columns, foreign keys and indices, as Room does when validating its schema.
 */
package schema

import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection

/** Reads a table's schema from the database (Room's TableInfo.read). */
object ThemeDrawableHelper {
    fun readTableInfo(connection: SQLiteConnection, tableName: String): TableInfo =
        TableInfo.read(connection, tableName)
}
