package u

import collection.LongKeyedArray

/** LongKeyedArray under its short name: c = indexOfKey, e = put(value, key), b = get. */
class g_2<V>(defaults: Any?) : LongKeyedArray<V>(defaults) {
    fun c(key: Long): Int = indexOfKey(key)

    fun e(value: V, key: Long) = put(value, key)

    fun b(key: Long): V? = get(key)
}
