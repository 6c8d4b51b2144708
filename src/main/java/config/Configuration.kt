/*
 * Shorter names for SupportSQLiteOpenHelper's nested Configuration and Factory types.
 */
package config

import androidx.sqlite.db.SupportSQLiteOpenHelper

typealias Configuration = SupportSQLiteOpenHelper.Configuration
typealias ConfigurationFactory = SupportSQLiteOpenHelper.Factory
