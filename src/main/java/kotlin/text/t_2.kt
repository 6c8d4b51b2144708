package kotlin.text

class t_2(@JvmField val a: CharArray) : (CharSequence, Int) -> Pair<Int, Int>? {
    override fun invoke(input: CharSequence, startIndex: Int): Pair<Int, Int>? {
        // Case-sensitive; a single character always matches with length 1.
        val index = input.indexOfAny(a, startIndex, false)
        return if (index < 0) null else index to 1
    }
}
