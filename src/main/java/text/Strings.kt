/*
 * @JvmStatic lets Java call Strings.withSuffix without going through INSTANCE.
 */
package text

object Strings {
    /** The text with the suffix appended. */
    @JvmStatic
    fun withSuffix(text: String, suffix: String): String = text + suffix
}
