/*
 * Performs one write on a connection, chosen by case: 0 inserts the message through the DAO's
 * insert adapter, and any other value deletes it through the delete adapter.
 */
package app.chat.dao

import androidx.sqlite.SQLiteConnection
import com.ai.chat5.ui.chat_history.model.MessageModel

class MessageWriteAction(messageDao: ChatMessageDao, message: MessageModel, case: Int): Function1<SQLiteConnection, Unit> {
    val msg = message
    val messageDao = messageDao
    val case = case


    override fun invoke(p1: SQLiteConnection) {
        when (this.case) {
            0 -> messageDao.__insertAdapterOfMessageModel.insert(p1, msg)
            else -> messageDao.__deleteAdapterOfMessageModel.handle(p1, msg)
        }
    }
}
