/*
 * Exposes a function's parameter count as a read-only property.
 */
package app.function

/** A function object that knows its number of parameters. */
interface ArityFunction<out R> {
    val arity: Int
}
