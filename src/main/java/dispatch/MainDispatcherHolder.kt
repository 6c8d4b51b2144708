/*
 * Hands out the main-thread coroutine dispatcher, read again on every access.
 */
package dispatch

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

object MainDispatcherHolder {
    val dispatcher: MainCoroutineDispatcher
        get() = Dispatchers.Main
}
