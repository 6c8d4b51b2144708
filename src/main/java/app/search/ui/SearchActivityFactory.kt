/*
 * Builds one of several objects for the search screen, chosen by variant, so a single class serves
 * as the activity's lazy initializers and callbacks. Variant 0 makes a banner loader, passing it
 * another factory with variant 1 that returns the banner frame from the binding. Variants 3, 4 and
 * the default wrap SearchClickHandler instances, and variant 2 clears the search history.
 */
package app.search.ui

import app.databinding.SearchBinding

import kotlinx.coroutines.launch

import androidx.lifecycle.viewModelScope

import app.core.util.LazyValue

import app.data.IndexedLambda

import categories.adapter.CategoriesAdapter

import com.ai.chat5.ui.search.activity.SearchActivity

import app.search.adapter.SearchItemClickListener

import app.search.adapter.SearchItemListener

import app.search.viewmodel.SearchViewModel

import banner.BannerAdLoader

class SearchActivityFactory(val activity: SearchActivity, val variant: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (variant) {
            0 -> {
                return BannerAdLoader(activity, activity, SearchActivityFactory(activity, 1))
            }
            1 -> {
                return (activity.binding as SearchBinding).flBanner
            }
            2 -> {
                val viewModel = (activity.viewModelHolder as LazyValue<SearchViewModel>).value
                // Clearing runs as a coroutine in the view-model scope, so invoke returns Unit at
                // once, before the history is actually cleared.
                viewModel.viewModelScope.launch {
                    viewModel.clearHistory()
                }
                return Unit
            }
            3 -> {
                return SearchItemListener(SearchClickHandler(activity, 1))
            }
            4 -> {
                return CategoriesAdapter(IndexedLambda(12), SearchClickHandler(activity, 0), 2)
            }
            else -> {
                return SearchItemClickListener(SearchClickHandler(activity, 0))
            }
        }
    }
}
