/*
 * Passes the view model's loading flow to the kind-2 collector, which appends a loading row.
 */
package chat.activity.handlers

import com.ai.chat5.ui.chat.activity.ChatActivity

class ObserveLoadingCoroutine(
    private val activity: ChatActivity,
) {
    suspend fun run() {
        activity.chatViewModel.loading.collect(ChatActivityFlowCollector(activity, 2))
    }
}
