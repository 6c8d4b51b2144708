/*
 * Both actions go through KeyMapper.runInDatabase on the DAO holder's database; Koin injects the
 * holder lazily, on first use.
 */
package app.search.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.dao.SearchDaoActions
import app.chat.dao.SearchHistoryInserter
import chat.stream.ChatDaoHolder
import com.ai.chat5.ui.search.model.SearchHistoryModel
import database.KeyMapper
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** The search screen's access to the search_history table, through the app's DAO holder. */
class SearchViewModel : ViewModel(), KoinComponent {
    val repository: ChatDaoHolder by inject()

    /** Deletes every stored search (SearchDaoActions kind 0). */
    suspend fun clearHistory() {
        // Runs in the caller's coroutine, so the caller chooses the scope and waits until the
        // delete ends.
        KeyMapper.runInDatabase(SearchDaoActions(0), repository.dao.db, false, true)
    }

    /** Stores [name] as a new search; the history flow then lists it first. */
    fun saveSearch(name: String) {
        // Launched in viewModelScope, so the call returns at once and the insert is cancelled if
        // the view model is cleared first.
        viewModelScope.launch {
            KeyMapper.runInDatabase(SearchHistoryInserter(repository.dao, SearchHistoryModel(0, name), 0), repository.dao.db, false, true)
        }
    }
}
