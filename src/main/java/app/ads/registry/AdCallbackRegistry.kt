/*
 * callbacks is a CopyOnWriteArrayList, so dispatch and BasePreloader iterate a snapshot, and
 * adding or removing a listener meanwhile throws no ConcurrentModificationException; listeners
 * exposes the same list as a read-only List.
 */
package app.ads.registry

import app.ads.callback.AdListener
import java.util.concurrent.CopyOnWriteArrayList

/** The listeners registered on an ad placement (also read as [listeners]). */
class AdCallbackRegistry {
    val callbacks = CopyOnWriteArrayList<AdListener>()

    val listeners: List<AdListener>
        get() = callbacks

    companion object {
        /** Runs [event] on every registered listener. */
        @JvmStatic
        fun dispatch(registry: AdCallbackRegistry, event: (Any?) -> Any?) {
            for (listener in registry.callbacks) event(listener)
        }
    }
}
