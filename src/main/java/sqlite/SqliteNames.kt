/*
 * All three connection aliases name one type, so values pass between them with no conversion.
 */
package sqlite

/** androidx.sqlite's connection and statement under the names the DAO code uses. */
typealias SQLiteConnection = androidx.sqlite.SQLiteConnection

typealias DatabaseConnection = androidx.sqlite.SQLiteConnection

typealias DbConnection = androidx.sqlite.SQLiteConnection

typealias DatabaseStatement = androidx.sqlite.SQLiteStatement
