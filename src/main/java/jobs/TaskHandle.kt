/*
 * Wraps a coroutine Job so callers can cancel it, with or without a cause.
 */
package jobs

import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException

/** A started job that can be cancelled. */
class TaskHandle(private val job: Job) {
    fun cancel(cause: CancellationException?) = job.cancel(cause)
}
