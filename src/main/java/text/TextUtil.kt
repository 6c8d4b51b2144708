/*
 * Joins two non-null strings in order; Java callers reach it through INSTANCE.
 */
package text

object TextUtil {
    fun concat(first: String, second: String): String = first + second
}
