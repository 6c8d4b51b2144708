/*
 * Does nothing while Analytics.firebaseAnalytics is still null.
 */
package analytics

/** Logs a named event, without parameters, to Firebase Analytics. */
object EventLogger {
    fun logEvent(name: String) {
        Analytics.firebaseAnalytics?.logEvent(name, null)
    }
}
