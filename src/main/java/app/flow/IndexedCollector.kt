/*
 * A flow collector that stores each emitted search-history list in SearchData and submits it to
 * the screen's history adapter.
 */
package app.flow

import app.search.data.SearchData
import com.ai.chat5.ui.search.activity.SearchActivity
import com.ai.chat5.ui.search.model.SearchHistoryModel
import kotlinx.coroutines.flow.FlowCollector

/** Kind 5: each search-history list read from the database becomes the history the search screen shows. */
class IndexedCollector(private val activity: SearchActivity, private val kind: Int) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // The cast throws if the flow emits anything but a list.
        val items = value as List<SearchHistoryModel>
        SearchData.defaultItems = items
        // updateEmptyState runs in the commit callback of submitList, after the new list is
        // applied, so it sees the new item count.
        activity.historyAdapter.submitList(items) { activity.updateEmptyState() }
    }
}
