/*
 * Reacts to edits of the search query. The clear button is shown only while text is present. When
 * the text becomes empty, the list switches back to the history adapter, is filled with the
 * default items, and the no-data view is shown. The activity's empty state is then refreshed on
 * every change.
 */
package app.search.ui

import app.databinding.SearchBinding

import android.text.Editable
import android.text.TextWatcher

import com.ai.chat5.ui.search.activity.SearchActivity

import net.ralmero.setVisible

import app.search.data.SearchData

import net.ralmero.show

class SearchTextWatcher(val binding: SearchBinding, val activity: SearchActivity) : TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Null and empty text both count as no query.
        val z = s.isNullOrEmpty()
        val hasQuery = !(z)
        binding.btnClear.setVisible(hasQuery)
        val searchActivity = activity
        if (z) {
            val rvSearch = binding.rvSearch
            val currentAdapter = rvSearch.getAdapter()
            val desiredAdapter = searchActivity.historyAdapter
            // The adapter is replaced only when a different one is attached, so repeated empty
            // edits do not rebind the list.
            if (currentAdapter != desiredAdapter) {
                rvSearch.setAdapter(desiredAdapter)
            }
            searchActivity.historyAdapter.submitList(SearchData.defaultItems)
            binding.tvNoData.show()
        }
        // This runs for both empty and non-empty text, after any adapter swap, so the check sees
        // the list that is now in place.
        searchActivity.updateEmptyState()
    }

    /**
     * Only onTextChanged acts; the other two callbacks are intentionally empty.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
