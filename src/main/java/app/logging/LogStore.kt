/*
 * A sink for one entry, given as a timestamp and an activity name.
 */
package app.logging

/** Where log entries are written. */
interface LogStore {
    fun write(timestamp: Long, activityName: String)
}
