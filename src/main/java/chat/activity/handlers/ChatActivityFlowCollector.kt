/*
 * Applies values from the chat screen's flows to the adapter's item list and the activity's flags,
 * with kind naming the flow. Kind 0 takes streaming answer text, 1 the finished answer, 2 the
 * loading signal, and any other kind the character with its stored messages. awaitingReply ties
 * kinds 0 and 2 together. After kind 2 clears the flag, the next non-empty kind-0 text appends a
 * new answer row and sets the flag. Later texts then overwrite that last answer in place.
 */
package chat.activity.handlers

import chat.adapter.AiAnswerItem
import chat.adapter.ChatItem
import chat.adapter.LoadingItem
import chat.adapter.UserMessageItem
import app.common.MessageOrder
import com.ai.chat5.ui.chat.activity.ChatActivity
import com.ai.chat5.ui.chat_history.model.CharacterWithMessages
import kotlinx.coroutines.flow.FlowCollector

class ChatActivityFlowCollector(
    private val activity: ChatActivity,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val activity = activity
        when (kind) {
            0 -> {
                val text = value as String
                // Empty text is ignored, so it neither adds a row nor sets awaitingReply.
                if (text.isEmpty()) return
                if (activity.awaitingReply) {
                    val adapter = activity.chatAdapter
                    // Only the last answer row is updated. If there is none, idx is -1 and the
                    // text is dropped. Comparing text skips a change notification when the same
                    // value arrives twice.
                    val idx = adapter.items.indexOfLast { it is AiAnswerItem }
                    if (idx != -1 && (adapter.items[idx] as AiAnswerItem).text != text) {
                        adapter.items[idx] = AiAnswerItem(text)
                        adapter.notifyItemChanged(idx)
                    }
                } else {
                    val adapter = activity.chatAdapter
                    adapter.removeTypingIndicator()
                    adapter.items.add(AiAnswerItem(text))
                    adapter.notifyItemInserted(adapter.items.lastIndex)
                    activity.awaitingReply = true
                }
                activity.scrollToBottom()
            }
            1 -> {
                val text = value as String
                // The final answer clears requestInProgress, and it is spoken or queued only when
                // isUserEnabled is set.
                activity.requestInProgress = false
                if (activity.appSettings.isUserEnabled) activity.speakOrQueue(text)
            }
            2 -> {
                val adapter = activity.chatAdapter
                adapter.removeTypingIndicator()
                adapter.items.add(LoadingItem)
                adapter.notifyItemInserted(adapter.items.lastIndex)
                activity.awaitingReply = false
                activity.requestInProgress = false
                activity.scrollToBottom()
            }
            else -> {
                // isTtsEnabled acts as a one-shot guard: the list is rebuilt only on the first
                // emission, and later database changes are ignored.
                val details = value as CharacterWithMessages?
                if (activity.isTtsEnabled) return

                val messages = details?.messages.orEmpty()
                // A null result or an empty message list leaves the current rows untouched but
                // still closes the guard.
                if (messages.isEmpty()) {
                    activity.isTtsEnabled = true
                    return
                }

                // The two fixed rows always come first, then the messages in MessageOrder(9)
                // order. For example, three stored messages give five rows: note, opening line,
                // then the three messages.
                val sortedMessages = messages.sortedWith(MessageOrder(9))
                val historyItems = ArrayList<ChatItem>()
                historyItems.add(activity.systemNoteItem)
                historyItems.add(activity.openingLine)
                for (message in sortedMessages) {
                    historyItems.add(
                        if (message.isUser) UserMessageItem(message.content) else AiAnswerItem(message.content),
                    )
                }

                val adapter = activity.chatAdapter
                adapter.items.clear()
                adapter.items.addAll(historyItems)
                adapter.notifyDataSetChanged()

                activity.isTtsEnabled = true
                activity.scrollToBottom()
            }
        }
    }
}
