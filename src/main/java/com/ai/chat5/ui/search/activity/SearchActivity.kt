/*
 * Swaps one RecyclerView between a history adapter and a result adapter. Each non-empty text
 * change filters CharacterRepository by name and shows role cards, the keyboard's search action
 * saves the trimmed query through SearchViewModel, and a collector bound to the STARTED state
 * keeps the history current. The banner loader and both adapters come lazily from
 * SearchActivityFactory kinds 0, 3 and 4, and kind 2 backs the clear-history dialog.
 * updateEmptyState reads whichever adapter is attached, so it has to run after every swap or list
 * submission.
 */
package com.ai.chat5.ui.search.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.core.util.synchronizedLazy
import app.databinding.SearchBinding
import app.dialogs.ConfirmDialog
import app.rating.CharacterRepository
import app.search.adapter.SearchItemListener
import app.search.ui.SearchActivityFactory
import app.search.ui.SearchHistoryCollector
import app.search.ui.SearchTextWatcher
import app.search.viewmodel.SearchViewModel
import banner.BannerAdLoader
import base.BaseActivity
import categories.adapter.CategoriesAdapter
import com.ai.chat5.ui.categories.model.CategoriesModel
import kotlinx.coroutines.launch
import net.ralmero.setVisible

/**
 * Search: an empty box lists the stored searches, typing lists the characters whose name holds
 * the text (one card per role), the keyboard's search action stores the text.
 */
class SearchActivity : BaseActivity<SearchBinding>() {
    companion object {
        /** Read, and left unused, by SearchDaoActions kind 12. */
        const val DEFAULT_FLAG = 0
    }

    /**
     * synchronizedLazy defers building the ViewModel until the first read of value.
     */
    val viewModelHolder = synchronizedLazy { ViewModelProvider(this)[SearchViewModel::class.java] }

    /**
     * Whatever SearchActivityFactory kind 0 returns; loadBanner casts it to BannerAdLoader.
     */
    private val bannerAdLoader by lazy(SearchActivityFactory(this, 0))

    /**
     * SearchActivityFactory kind 3, cast; updateEmptyState compares the attached adapter against
     * this one to decide on the history header.
     */
    val historyAdapter: SearchItemListener by lazy { SearchActivityFactory(this, 3).invoke() as SearchItemListener }

    /**
     * SearchActivityFactory kind 4, cast; showResults attaches it on the first search.
     */
    private val resultAdapter: CategoriesAdapter by lazy { SearchActivityFactory(this, 4).invoke() as CategoriesAdapter }

    override fun inflateBinding(inflater: LayoutInflater): SearchBinding = SearchBinding.inflate(inflater)

    override fun isBannerEnabled(): Boolean = true

    override fun loadBanner() {
        (bannerAdLoader as BannerAdLoader).load("banner_search")
    }

    override fun setupContent(savedInstanceState: Bundle?) {
        binding.btnBack.setOnClickListener { finish() }
        // Clearing the box fires the text listeners with empty text, which the lambda below
        // ignores.
        binding.btnClear.setOnClickListener { binding.edtSearch.text = null }
        // The dialog is given SearchActivityFactory kind 2.
        binding.btnClearHistory.setOnClickListener { ConfirmDialog(this, SearchActivityFactory(this, 2)).show() }
        // History is the first list shown; showResults replaces it once text is typed.
        binding.rvSearch.adapter = historyAdapter
        binding.edtSearch.addTextChangedListener(SearchTextWatcher(binding, this))
        // Runs alongside the watcher above on every change; skipping empty text means an emptied
        // box never starts a search.
        binding.edtSearch.doAfterTextChanged { text ->
            if (!text.isNullOrEmpty()) showResults(text.toString())
        }
        binding.edtSearch.setOnEditorActionListener { view, actionId, _ ->
            val query = view.text.toString().trim()
            // Only the search action with non-blank text saves; true consumes the action, false
            // leaves it to default handling. Example: "  cat " is saved as "cat", while "   " is
            // not saved.
            if (actionId == EditorInfo.IME_ACTION_SEARCH && query.isNotEmpty()) {
                viewModelHolder.value.saveSearch(query)
                true
            } else {
                false
            }
        }
        lifecycleScope.launch {
            // The collection is cancelled when the activity stops and begins again on each start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                SearchHistoryCollector(this@SearchActivity).collectHistory()
            }
        }
        // Sets the header and no-data views for the history adapter before any history has
        // arrived.
        updateEmptyState()
    }

    /** The characters whose name contains [query], grouped into one card per role. */
    private fun showResults(query: String) {
        // Case-insensitive substring test on the localized name, since name is a string resource.
        // Example: "an" matches both "Anna" and "Brian".
        val matches = CharacterRepository.characters.filter { getString(it.name).contains(query, ignoreCase = true) }
        // One card per role, in the order roles first appear; role fills both of the first two
        // CategoriesModel arguments. Example: roles A, B, A give card A with two characters and
        // card B with one.
        val cards = matches.groupBy { it.role }.map { (role, items) -> CategoriesModel(role, role, items) }
        // Identity check so the adapter is set once, not reset on every keystroke.
        if (binding.rvSearch.adapter !== resultAdapter) binding.rvSearch.adapter = resultAdapter
        // The callback runs after the new list is in place; checked earlier, itemCount would still
        // count the old list.
        resultAdapter.submitList(cards) { updateEmptyState() }
    }

    /** "No data" when the list shown is empty; the history header only above a non-empty history. */
    fun updateEmptyState() {
        val shown = binding.rvSearch.adapter
        // Example: history attached with 0 items hides the header; results attached hide it
        // whatever their count.
        binding.layoutHistoryHeader.setVisible(shown === historyAdapter && historyAdapter.itemCount > 0)
        // No adapter counts as 0 items, so no data is shown.
        binding.tvNoData.setVisible((shown?.itemCount ?: 0) == 0)
    }
}
