/*
 * Extends LongSparseArray. The any-argument constructor ignores its argument and uses capacity 10.
 * The value-first put swaps its arguments and calls the standard put.
 */
package collection

import androidx.collection.LongSparseArray

/**
 * androidx.collection's LongSparseArray, with put taking the value first as the DAO code calls it.
 * The null argument form is the default capacity.
 */
open class LongKeyedArray<V>(capacity: Int) : LongSparseArray<V>(capacity) {
    constructor(defaults: Any?) : this(10)

    fun put(value: V, key: Long) = put(key, value)
}
