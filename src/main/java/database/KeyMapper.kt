/*
 * Reorders Room's performSuspending arguments, taking the block first and passing the database,
 * read-only and transaction flags through unchanged.
 */
package database

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection

/** Runs a DAO block on one of Room's connections (Room's performSuspending). */
object KeyMapper {
    suspend fun <R> runInDatabase(
        block: (SQLiteConnection) -> R,
        db: RoomDatabase,
        isReadOnly: Boolean,
        inTransaction: Boolean,
    ): R = performSuspending(db, isReadOnly, inTransaction, block)
}
