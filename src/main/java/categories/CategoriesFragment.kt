/*
 * Builds the categories list once the view exists: a vertical RecyclerView whose CategoriesAdapter
 * is fed from CharacterRepository.categories. A category tap starts CategoryDetailActivity with
 * the category's title as the ARG_ROLE extra. A character tap goes through InterstitialAdHelper
 * with a ChatLauncher as the continuation, so the chat opens after the interstitial.
 */
package categories

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.rating.CharacterRepository
import app.ui.actions.ChatLauncher
import base.BaseBindingFragment
import categories.adapter.CategoriesAdapter
import com.ai.chat5.ui.categories.activity.CategoryDetailActivity
import com.ai.chat5.ui.categories.model.CategoriesModel
import databinding.CategoriesBinding
import interstitial.InterstitialAdHelper

/**
 * The categories tab: one row per role with its characters. A row opens CategoryDetailActivity
 * for that role; a character opens the chat after the interstitial.
 */
class CategoriesFragment : BaseBindingFragment<CategoriesBinding>() {

    override fun inflateBinding(inflater: LayoutInflater): CategoriesBinding = CategoriesBinding.inflate(inflater)

    override fun setupViews(view: View) {
        val adapter = CategoriesAdapter(
            { category ->
                val intent = Intent(requireContext(), CategoryDetailActivity::class.java)
                // The cast assumes every category item is a CategoriesModel; any other item throws
                // here.
                startActivity(intent.putExtra("ARG_ROLE", (category as CategoriesModel).title))
            },
            { character -> InterstitialAdHelper.showInterstitial(activity, ChatLauncher(1, this, character)) },
            1,
        )
        binding.rvCategories.layoutManager = LinearLayoutManager(requireContext())
        binding.rvCategories.adapter = adapter
        adapter.submitList(CharacterRepository.categories)
    }
}
