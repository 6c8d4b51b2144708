package app.ads.preload

import ads.ApNativeAd

/**
 * Orders entries by rank. With [kind] 0, pairs are ranked by the position of their first
 * value in the preloader's order list; otherwise ads are ranked by the value stored for
 * their key in a map. Entries without a rank go last.
 */
internal class PreloadOrderComparator(
    val target: Any?,
    val kind: Int,
) : Comparator<Any?> {

    /**
     * A target or entry of the wrong type for kind throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun compare(first: Any?, second: Any?): Int {
        return when (kind) {
            0 -> {
                val preloader = target as BasePreloader
                val firstOrder: List<Any?> = preloader.order ?: emptyList()
                // indexOf gives -1 for an id not in order, or when order is null. Such entries map
                // to Int.MAX_VALUE.
                val firstIndex = firstOrder.indexOf((first as Pair<*, *>).first)
                val secondOrder: List<Any?> = preloader.order ?: emptyList()
                val secondIndex = secondOrder.indexOf((second as Pair<*, *>).first)
                // With order [a, b], pairs keyed x, b, a sort as a, b, x.
                compareValues(
                    if (firstIndex >= 0) firstIndex else Int.MAX_VALUE,
                    if (secondIndex >= 0) secondIndex else Int.MAX_VALUE,
                )
            }
            else -> {
                // An ad with no registered key, or a key missing from ranks, ranks last.
                val ranks = target as LinkedHashMap<String, Int>
                val firstKey = AdKeyRegistry.keyByAd[first as ApNativeAd] as String?
                val firstRank = firstKey?.let { ranks[it] } ?: Int.MAX_VALUE
                val secondKey = AdKeyRegistry.keyByAd[second as ApNativeAd] as String?
                val secondRank = secondKey?.let { ranks[it] } ?: Int.MAX_VALUE
                compareValues(firstRank, secondRank)
            }
        }
    }
}
