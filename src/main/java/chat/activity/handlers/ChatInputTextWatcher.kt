/*
 * A text watcher shared by three screens, with target cast by kind. Kind 0 is the chat input,
 * whose send and voice buttons swap. Kind 1 filters ChatHistoryFragment's characters. Any other
 * kind is a search field with a clear button.
 */
package chat.activity.handlers

import android.text.Editable
import android.text.TextWatcher
import app.databinding.SearchBinding
import databinding.ActivityChatBinding
import app.chathistory.ChatHistoryFragment
import app.contract.ViewRunnable
import net.ralmero.setVisible
import net.ralmero.hide
import net.ralmero.show

class ChatInputTextWatcher(
    private val target: Any,
    private val kind: Int,
) : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            // Kinds 0 and 1 react only in afterTextChanged.
            0, 1 -> {}
            else -> {
                val binding = target as SearchBinding
                // The clear button is visible only while the field holds text.
                binding.btnClear.setVisible(!sequence.isNullOrEmpty())
            }
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        when (kind) {
            0 -> {
                val binding = target as ActivityChatBinding
                val empty = editable.isNullOrEmpty()
                val send = binding.arrowButton
                val speech = binding.voiceButton
                // An empty field shows voice and hides send, so only one of the two is visible at
                // a time.
                if (empty) {
                    send.hide()
                    speech.show()
                } else {
                    speech.hide()
                    send.show()
                }
                // Posting runs ViewRunnable on the list's message queue after this callback
                // returns, not inside it.
                binding.chatList.post(ViewRunnable(binding, 25))
            }
            1 -> {
                val fragment = target as ChatHistoryFragment
                // A null editable filters with an empty query.
                val query = editable?.toString().orEmpty()
                fragment.filterCharacters(query)
            }
            else -> {}
        }
    }
}
