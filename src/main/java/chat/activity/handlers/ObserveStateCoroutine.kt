/*
 * Passes streaming answer text to the kind-0 collector.
 */
package chat.activity.handlers

import com.ai.chat5.ui.chat.activity.ChatActivity

class ObserveStateCoroutine(
    private val activity: ChatActivity,
) {
    suspend fun run() {
        activity.chatViewModel.state.collect(ChatActivityFlowCollector(activity, 0))
    }
}
