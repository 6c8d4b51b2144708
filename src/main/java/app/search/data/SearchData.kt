/*
 * A single shared in-memory list, empty until assigned, that lives only as long as the process.
 */
package app.search.data

import com.ai.chat5.ui.search.model.SearchHistoryModel

/** The search history as last read from the database; an empty query shows it again. */
object SearchData {
    var defaultItems: List<SearchHistoryModel> = emptyList()
}
