/*
 * done is read-only here; only the implementation decides when proceeding ends.
 */
package steps

/** A step sequence that moves on (proceed) until it is done. */
interface StepController {
    val done: Boolean

    fun proceed()
}
