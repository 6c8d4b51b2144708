/*
 * A mutable holder for one string, null until something sets it.
 */
package app.auth.openid

/** Holds a value that another thread fills in. */
class FetchedKey {
    @JvmField
    var value: String? = null
}
