/*
 * Wraps a RoomDatabase, building an insert adapter and a delete adapter once.
 */
package app.chat.dao

import androidx.room.RoomDatabase

class SearchHistoryDao(val __db: RoomDatabase) {
    val insertAdapter: InsertAdapter = InsertAdapter(2)

    val deleteAdapter: DeleteAdapter = DeleteAdapter(1)

    val db: RoomDatabase
        get() = __db
}
