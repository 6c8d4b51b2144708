package kotlin.collections

/** b: a list of one element (listOf). */
object q_2 {
    @JvmStatic
    fun <T> b(element: T): List<T> = listOf(element)
}
