/*
 * Works as a stateless function value; null means no delimiter occurs from startIndex on.
 */
package text

// Finds the first delimiter at or after startIndex and returns its index and length.
class DelimiterSearch(
    @JvmField val delimiters: List<String>,
    @JvmField val ignoreCase: Boolean
) : (CharSequence, Int) -> Pair<Int, Int>? {
    override fun invoke(input: CharSequence, startIndex: Int): Pair<Int, Int>? {
        // Plain indexOf is used only for one case-sensitive delimiter; otherwise every position is
        // scanned.
        val result = if (!ignoreCase && delimiters.size == 1) {
            val delimiter = delimiters.single()
            val index = input.indexOf(delimiter, startIndex = startIndex)
            if (index < 0) null else index to delimiter
        } else run {
            // Runs through input.length inclusive, so an empty delimiter matches at the end; a
            // negative start becomes 0.
            for (currentIndex in startIndex.coerceAtLeast(0)..input.length) {
                val match = if (input is String) {
                    // The first delimiter in list order wins at a position, so ["a", "ab"] on
                    // "xab" from 0 gives (1, 1), not (1, 2).
                    delimiters.firstOrNull { it.regionMatches(0, input, currentIndex, it.length, ignoreCase) }
                } else {
                    delimiters.firstOrNull { it.regionMatches(0, input, currentIndex, it.length, ignoreCase) }
                }
                // Leaves run at the earliest matching position, skipping the rest of the scan.
                if (match != null) return@run currentIndex to match
            }
            null
        }
        // Turns the delimiter into its length: "b,,c" with [","] from 0 takes the indexOf path and
        // gives (1, 1).
        return result?.let { it.first to it.second.length }
    }
}
