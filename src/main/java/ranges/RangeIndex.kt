/*
 * Each TreeMap is sorted by end, so ends can be searched in order.
 */
package ranges

import java.util.TreeMap

/** For each start, the values that lead from it, keyed by where they end. */
class RangeIndex<T> {
    @JvmField
    val levels: MutableMap<Int, TreeMap<Int, T>> = HashMap()
}
