package kotlin.collections

object H_2 {
    /** The empty map. */
    @JvmStatic
    fun <K, V> c(): Map<K, V> = emptyMap()
}
