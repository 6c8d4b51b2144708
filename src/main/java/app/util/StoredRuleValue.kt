/*
 * Describes how a stored rule value is read. type() picks which accessor pair applies. For
 * strings, numbers and booleans, the matching has-check says whether a value was actually set.
 * Function calls nest further stored values as their arguments.
 */
package app.util

/** A stored rule-engine value: its type and the field that type uses. */
interface StoredRuleValue {
    /** The type: 2 string, 3 number, 4 boolean, 5 function call. */
    fun type(): Int

    /** Whether the string is set, and the string. */
    fun hasString(): Boolean
    fun string(): String

    /** Whether the number is set, and the number. */
    fun hasNumber(): Boolean
    fun number(): Double

    /** Whether the boolean is set, and the boolean. */
    fun hasBoolean(): Boolean
    fun boolean(): Boolean

    /** The function name and its arguments. */
    fun functionName(): String
    fun arguments(): List<StoredRuleValue>
}
