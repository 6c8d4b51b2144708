/*
 * Keeps the search screen in step with stored history by building a Room flow over the
 * search_history table. Each emission of that flow is handed to an IndexedCollector bound to the
 * activity.
 */
package app.search.ui

import app.flow.IndexedCollector

import app.core.util.LazyValue

import app.data.IndexedLambda

import com.ai.chat5.ui.search.activity.SearchActivity

import androidx.room.coroutines.createFlow

import app.search.viewmodel.SearchViewModel

class SearchHistoryCollector(val activity: SearchActivity) {
    /**
     * Suspends for as long as the collecting coroutine lives, because a Room table flow does not
     * complete on its own.
     */
    suspend fun collectHistory() {
        val historyDao = (activity.viewModelHolder as LazyValue<SearchViewModel>).value.repository.dao
        // Observes the "search_history" table and forwards every update to the activity
        createFlow(
            historyDao.db,
            false,
            arrayOf("search_history"),
            IndexedLambda(1),
        ).collect(IndexedCollector(activity, 5))
    }
}
