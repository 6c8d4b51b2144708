/*
 * Holds two flags that let a screen tell not-started, running and finished loading apart.
 */
package loading

import androidx.lifecycle.LifecycleOwner

/** A screen that loads once: launched when its loading starts, done when it has finished. */
interface LoadingHost : LifecycleOwner {
    var done: Boolean
    var launched: Boolean

    suspend fun load()
}
