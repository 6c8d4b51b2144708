/*
 * Supplies a callback that does nothing whenever it is invoked.
 */
package handlers

/**
 * The settings tab's after-rating callback (kind 16): nothing follows a low rating there.
 */
class IntFactory(private val kind: Int) : () -> Unit {
    override fun invoke() {}
}
