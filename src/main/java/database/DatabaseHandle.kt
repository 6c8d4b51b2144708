/*
 * Gives SupportSQLiteDatabase a shorter name for the database code.
 */
package database

import androidx.sqlite.db.SupportSQLiteDatabase

typealias DatabaseHandle = SupportSQLiteDatabase
