/*
 * Returns a fresh StringBuilder seeded with text; appends leave text itself unchanged.
 */
package strings

object StringBuilders {
    fun of(text: String): StringBuilder = StringBuilder(text)
}
