/*
 * Runs as the confirm action of the delete dialog and returns the Job it launches.
 */
package history

import androidx.lifecycle.viewModelScope
import app.chat.viewmodel.deleteCharactersCoroutine
import app.chathistory.ChatHistoryFragment
import kotlinx.coroutines.launch

/**
 * The chat-history delete confirmation: deletes the selected characters (their messages go with
 * them) and leaves selection mode; the list updates from the database.
 */
class ChatHistoryFactory(private val fragment: ChatHistoryFragment) : () -> Any {
    override fun invoke(): Any {
        // Copies the ids before clearSelection runs, so the coroutine works from the ids chosen at
        // confirm time.
        val ids = ArrayList(fragment.historyAdapter.selectedIds)
        fragment.historyAdapter.clearSelection()
        val viewModel = fragment.viewModel
        // viewModelScope cancels the delete if the view model is cleared first.
        return viewModel.viewModelScope.launch { viewModel.deleteCharactersCoroutine(ids) }
    }
}
