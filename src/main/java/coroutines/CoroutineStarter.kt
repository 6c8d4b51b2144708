/*
 * Forwards to kotlinx launch with the given scope and context; the defaults argument is not passed
 * on, so start is the default.
 */
package coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/** kotlinx launch; the Int is the default mask of the compiled call (start = DEFAULT). */
object CoroutineStarter {
    fun launch(scope: CoroutineScope, context: CoroutineContext, block: suspend CoroutineScope.() -> Unit, defaults: Int): Job =
        scope.launch(context, block = block)
}
