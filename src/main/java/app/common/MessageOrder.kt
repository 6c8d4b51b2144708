/*
 * Compares messages by timestamp alone; equal timestamps compare as 0, so a stable sort keeps
 * their input order.
 */
package app.common

import com.ai.chat5.ui.chat_history.model.MessageModel

/**
 * Orders stored messages (kind 9) oldest first, by timestamp.
 */
class MessageOrder(private val kind: Int) : Comparator<MessageModel> {
    override fun compare(a: MessageModel, b: MessageModel): Int = a.timestamp.compareTo(b.timestamp)
}
