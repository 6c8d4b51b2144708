/*
 * Runs as a suspend block on a MainActivity coroutine. invoke stays suspended inside
 * repeatOnLifecycle until the lifecycle is destroyed, and it cancels the ResumedStateCoroutine
 * work whenever the activity leaves RESUMED. The outer scope, not the repeat block's, is handed to
 * that work.
 */
package app.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ai.chat5.ui.MainActivity
import kotlinx.coroutines.CoroutineScope

class LifecycleResumeCoroutine(
    private val activity: MainActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Restarts the resumed-state work each time the activity reaches RESUMED.
        activity.lifecycle.repeatOnLifecycle(
            Lifecycle.State.RESUMED,
            ResumedStateCoroutine(activity, scope),
        )
    }
}
