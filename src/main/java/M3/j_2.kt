package M3

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection

/** c = Room's getTotalChangedRows (rows changed by the last statement). */
object j_2 {
    @JvmStatic
    fun c(connection: SQLiteConnection): Int = getTotalChangedRows(connection)
}
