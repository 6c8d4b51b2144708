/*
 * Both calls run on the caller's open connection and return nothing; execute suits statements that
 * yield no rows.
 */
package sql

import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/** Statement helpers of the open delegate: execSQL, and Room's post-migration trigger cleanup. */
object KeyMapper {
    fun execute(connection: SQLiteConnection, sql: String) = connection.execSQL(sql)

    fun finishMigration(connection: SQLiteConnection) = dropFtsSyncTriggers(connection)
}
