/*
 * Declares the Room database and its two DAO accessors, which AppDatabase_Impl supplies.
 */
package com.ai.chat5.data.database

import androidx.room.RoomDatabase
import app.chat.dao.ChatMessageDao
import app.chat.dao.SearchHistoryDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun characterDao(): SearchHistoryDao
    abstract fun messageDao(): ChatMessageDao
}
