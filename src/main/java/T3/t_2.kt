package T3

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement

/** h = Room's getColumnIndexOrThrow. */
object t_2 {
    @JvmStatic
    fun h(statement: SQLiteStatement, name: String): Int = getColumnIndexOrThrow(statement, name)
}
