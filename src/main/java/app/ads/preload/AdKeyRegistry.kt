/*
 * Weak keys drop an entry once its ad is unreachable, and the synchronized wrapper serialises each
 * access.
 */
package app.ads.preload

import ads.ApNativeAd
import java.util.Collections
import java.util.WeakHashMap

/** The ad unit id each preloaded ad came from. */
object AdKeyRegistry {
    val keyByAd: MutableMap<ApNativeAd, String> = Collections.synchronizedMap(WeakHashMap())
}
