/*
 * Values past either bound become that bound; all others pass through.
 */
package ranges

object RangeUtils {
    /** Clamps milliseconds to the range a duration can hold, +-(2^62 - 1). */
    @JvmStatic
    fun coerce(millis: Long): Long = millis.coerceIn(-4611686018427387903L, 4611686018427387903L)
}
