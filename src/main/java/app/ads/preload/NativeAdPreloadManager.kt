/*
 * The map lives in the companion as a ConcurrentHashMap, so every instance's preloaders is that
 * one map; canRequestLoad is true exactly when NetworkChecker reports a connection.
 */
package app.ads.preload

import android.app.Activity
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the preloaders, by KeyPreloadList/KeyPreload. Every instance hands out the one map, which
 * NativeAdManager reads as [cache], so a preloaded ad is found under the key it was stored with.
 */
class NativeAdPreloadManager {
    val preloaders: MutableMap<Any, BasePreloader>
        get() = cache

    companion object {
        val cache: MutableMap<Any, BasePreloader> = ConcurrentHashMap()

        fun canRequestLoad(activity: Activity): Boolean = NetworkChecker.isNetworkConnected(activity)
    }
}
