/*
 * Process-wide mutable holders; @JvmField exposes them to Java as plain static fields.
 */
package app.session

/** The session being tracked and the id it is logged under. */
object SessionState {
    @JvmField
    var sessionId: String? = null

    @JvmField
    var current: SessionData? = null
}
