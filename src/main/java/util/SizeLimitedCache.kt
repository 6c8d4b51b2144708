/*
 * Insertion order decides the eldest; with maxSize 0 every new entry is removed right after it is
 * put.
 */
package util

/** Keeps at most maxSize entries and drops the eldest first. */
class SizeLimitedCache(private val maxSize: Int) : LinkedHashMap<Any?, Any?>() {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Any?, Any?>?): Boolean = size > maxSize
}
