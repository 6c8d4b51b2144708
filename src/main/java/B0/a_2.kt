package B0

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/** androidx.sqlite's connection (a_2) and statement (c_2) under their short names. */
typealias a_2 = SQLiteConnection

typealias c_2 = SQLiteStatement

/** prepare */
fun SQLiteConnection.e0(sql: String): SQLiteStatement = prepare(sql)

/** step */
fun SQLiteStatement.b0(): Boolean = step()

/** getText */
fun SQLiteStatement.V(index: Int): String = getText(index)
