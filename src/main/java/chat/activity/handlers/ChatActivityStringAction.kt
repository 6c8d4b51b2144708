package chat.activity.handlers

import android.util.Log
import com.ai.chat5.ui.chat.activity.ChatActivity

/**
 * A string-taking action whose effect depends on kind: record a report reason, send through the
 * activity, start a reply, or speak the text.
 */
class ChatActivityStringAction(
    private val activity: ChatActivity,
    private val kind: Int,
) : (String) -> Any {
    override fun invoke(text: String): Any {
        val activity = activity
        return when (kind) {
            0 -> {
                Log.d("ChatActivity_InterAd", "Report reason: $text")
                // Only sets showThanksDialog; Unit is returned because the function must yield
                // Any.
                activity.showThanksDialog = true
                Unit
            }
            1 -> {
                activity.sendMessage(text)
            }
            2 -> {
                // character must be non-null, or !! throws. awaitingReply is cleared before the
                // request so that the first streamed text appends a fresh answer row rather than
                // overwriting the previous one.
                activity.chatViewModel.updateCharacter(activity.character!!.characterId, text)
                activity.chatAdapter.addMyQuestion(text)
                activity.chatAdapter.showTypingIndicator()
                activity.awaitingReply = false
                activity.chatViewModel.sendMessage(text, activity.systemMessage)
                activity.scrollToBottom()
            }
            else -> {
                activity.speakOrQueue(text)
            }
        }
    }
}
