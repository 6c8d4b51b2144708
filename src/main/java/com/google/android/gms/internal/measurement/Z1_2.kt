package com.google.android.gms.internal.measurement

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.flow.Flow

/** f = Room's createFlow: runs the block now and again each time one of the tables changes. */
object Z1_2 {
    @JvmStatic
    fun <R> f(db: RoomDatabase, inTransaction: Boolean, tableNames: Array<String>, block: (SQLiteConnection) -> R): Flow<R> =
        createFlow(db, inTransaction, tableNames, block)
}
