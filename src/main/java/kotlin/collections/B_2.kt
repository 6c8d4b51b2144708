package kotlin.collections

/** a: the empty list. */
object B_2 {
    @JvmField
    val a: List<Nothing> = emptyList()
}
