/*
 * Starts four child coroutines for the chat activity and suspends until all of them finish or the
 * caller is cancelled. coroutineScope cancels the siblings if one fails and rethrows that failure.
 */
package chat.activity.handlers

import com.ai.chat5.ui.chat.activity.ChatActivity
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Runs while the chat is at least STARTED: the streamed text, the finished replies, the errors and
 * the stored conversation are collected side by side until the lifecycle drops below STARTED.
 */
suspend fun observeLifecycleBody(activity: ChatActivity) {
    coroutineScope {
        launch { ObserveStateCoroutine(activity).run() }
        launch { ObserveHistoryCoroutine(activity).run() }
        launch { ObserveLoadingCoroutine(activity).run() }
        launch { LoadMessagesCoroutine(activity).run() }
    }
}
