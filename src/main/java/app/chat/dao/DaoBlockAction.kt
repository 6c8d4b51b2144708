/*
 * Puts five separate callbacks behind one Function1, chosen by arg, with thisRef, arguments and p1
 * cast differently in each branch. The branches run a statement with a list of ids, load messages
 * into a keyed map, insert a character, append a streamed chunk to a view model's text, and update
 * a bottom bar. The arg value must match the objects passed in, or a cast fails.
 */
package app.chat.dao

import androidx.sqlite.SQLiteConnection
import collection.LongKeyedArray
import app.chat.viewmodel.ChatViewModel
import app.chathistory.ChatHistoryFragment
import app.chathistory.databinding.FragmentChatHistoryBinding
import com.ai.chat5.R
import com.ai.chat5.ui.character.model.CharacterModel
import com.ai.chat5.ui.chat_history.model.MessageModel
import net.ralmero.setVisible

class DaoBlockAction(arg: Int, thisRef: Any, arguments: Any): Function1<Any?, Unit> {
    val arg = arg
    val thisRef = thisRef
    val arguments = arguments


    override fun invoke(p1: Any?) {
        when (arg) {
            0 -> {
                val ids = arguments as ArrayList<*>
                val connection = p1 as SQLiteConnection
                // Here thisRef holds the SQL text, and each id binds to the next placeholder in
                // list order, starting at 1.
                val _stmt = connection.prepare(thisRef as String)
                try {
                    var _argIndex = 1
                    for (_item in ids) {
                        _stmt.bindLong(_argIndex, (_item as Number).toInt().toLong())
                        _argIndex++
                    }
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }
            1 -> {
                val map = p1 as LongKeyedArray<ArrayList<MessageModel>>
                (thisRef as ChatMessageDao).loadMessagesForCharacters(arguments as SQLiteConnection, map)
            }
            2 -> {
                val connection = p1 as SQLiteConnection
                (thisRef as ChatMessageDao).__insertAdapterOfCharacterModel.insert(connection, arguments as CharacterModel)
            }
            3 -> {
                val chunk = p1 as String
                // Appends the received chunk and publishes the text collected so far.
                val builder = (thisRef as StringBuilder).append(chunk)
                (arguments as ChatViewModel).responseText.value = builder.toString()
            }
            else -> {
                // Shows the bottom bar only while count is positive and labels it with the count,
                // so count 3 gives the delete label followed by " (3)".
                val count = p1 as Int
                val binding = thisRef as FragmentChatHistoryBinding
                val layoutBottom = binding.layoutBottom
                layoutBottom.setVisible(count > 0)
                val text = (arguments as ChatHistoryFragment).getString(R.string.delete_selected) + " (" + count + ")"
                binding.textAction.setText(text)
            }
        }
    }
}
