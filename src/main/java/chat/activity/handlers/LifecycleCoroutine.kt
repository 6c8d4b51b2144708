/*
 * Runs observeLifecycleBody while the activity is at least STARTED. It is cancelled on stop and
 * restarted on start.
 */
package chat.activity.handlers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ai.chat5.ui.chat.activity.ChatActivity

class LifecycleCoroutine(
    private val activity: ChatActivity,
) {
    suspend fun run() {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            observeLifecycleBody(activity)
        }
    }
}
