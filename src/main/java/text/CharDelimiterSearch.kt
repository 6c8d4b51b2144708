/*
 * Returns the index of the first listed character at or after startIndex, paired with length 1, or
 * null when none occurs.
 */
package text

class CharDelimiterSearch(@JvmField val chars: CharArray) : (CharSequence, Int) -> Pair<Int, Int>? {
    override fun invoke(input: CharSequence, startIndex: Int): Pair<Int, Int>? {
        // Case-sensitive; a single character always matches with length 1.
        val index = input.indexOfAny(chars, startIndex, false)
        return if (index < 0) null else index to 1
    }
}
