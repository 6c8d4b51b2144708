/*
 * Lists time units from smallest to largest, so declaration order matches size, and pairs each
 * with the TimeUnit that does conversions.
 */
package duration

import java.util.concurrent.TimeUnit

/** Time units from the smallest up, each with its java.util.concurrent unit. */
enum class TimeScale(val timeUnit: TimeUnit) {
    NANOSECONDS(TimeUnit.NANOSECONDS),
    MICROSECONDS(TimeUnit.MICROSECONDS),
    MILLISECONDS(TimeUnit.MILLISECONDS),
    SECONDS(TimeUnit.SECONDS),
    MINUTES(TimeUnit.MINUTES),
    HOURS(TimeUnit.HOURS),
    DAYS(TimeUnit.DAYS),
}
