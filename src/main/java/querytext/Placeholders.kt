/*
 * Example: count 3 appends "?,?,?" for an IN (...) clause; the builder is changed in place.
 */
package querytext

import androidx.room.util.appendPlaceholders

/** Appends count comma-separated "?" placeholders (Room's appendPlaceholders). */
object Placeholders {
    fun append(count: Int, builder: StringBuilder) = appendPlaceholders(builder, count)
}
