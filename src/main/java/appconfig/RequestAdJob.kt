/*
 * Holds one process-wide flag, exposed to Java callers as a static field.
 */
package appconfig

/** Whether an ad request job is running; MainActivity clears it when it starts. */
object RequestAdJob {
    @JvmField
    var isRunning = false
}
