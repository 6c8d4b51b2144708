package kotlin.text

/** Whether the region of this text matches the region of other (the library's regionMatches). */
internal fun CharSequence.regionMatchesImpl(thisOffset: Int, other: CharSequence, otherOffset: Int, length: Int, ignoreCase: Boolean): Boolean {
    return regionMatches(thisOffset, other, otherOffset, length, ignoreCase)
}
