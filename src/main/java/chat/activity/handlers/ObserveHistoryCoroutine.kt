/*
 * Passes each finished answer from the view model's history flow to the kind-1 collector.
 */
package chat.activity.handlers

import com.ai.chat5.ui.chat.activity.ChatActivity

class ObserveHistoryCoroutine(
    private val activity: ChatActivity,
) {
    suspend fun run() {
        activity.chatViewModel.history.collect(ChatActivityFlowCollector(activity, 1))
    }
}
