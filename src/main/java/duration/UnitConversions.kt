/*
 * Converts between TimeScales through TimeUnit.convert, which truncates toward zero and saturates
 * at the Long limits.
 */
package duration

object UnitConversions {
    @JvmStatic
    fun convert(value: Long, from: TimeScale, to: TimeScale): Long = to.timeUnit.convert(value, from.timeUnit)
}
