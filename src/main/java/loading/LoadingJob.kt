/*
 * done is set only after load returns normally; an exception or a cancellation leaves it false.
 */
package loading

import kotlinx.coroutines.CoroutineScope

/** The host's loading as a launch block; the host is done when it returns. */
class LoadingJob(val host: LoadingHost, defaults: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        host.load()
        host.done = true
    }
}
