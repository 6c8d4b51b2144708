/*
 * Shows CategoriesModel rows in one of two layouts, chosen by the constructor's viewType, and
 * hands each row to a holder that binds it and fills a nested list. The two selection callbacks
 * are only stored here as public properties, and rows are diffed as CategoriesModel.
 */
package categories.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.ai.chat5.R
import com.ai.chat5.ui.categories.model.CategoriesModel
import com.google.android.material.card.MaterialCardView
import binding.CardItemBinding
import databinding.CategoryItemBinding

class CategoriesAdapter(
    val onSelectItem: (Any) -> Any?,
    val onSelectCharacter: (Any) -> Any?,
    val viewType: Int
) : ListAdapter<Any, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Every position reports the same type, so one adapter instance never mixes layouts.
     */
    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Each item must be a CategoriesModel, and any other class throws ClassCastException here.
        val item = getItem(position) as CategoriesModel
        if (holder is CategoryViewHolder)
            holder.bind(item)
        else if (holder is CardViewHolder)
            holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Type 2 builds the card holder, while type 1 and any other value build the category
        // holder.
        return when (viewType) {
            1 -> CategoryViewHolder(this, CategoryItemBinding.inflate(layoutInflater, parent)
            )
            2 -> {
                // Inflate the card layout and look up its child views, failing on a missing one
                val view = layoutInflater.inflate(R.layout.item_category, parent, false)
                val card = view as MaterialCardView
                // missingId is set before each lookup, so the exception names whichever view was
                // absent.
                var missingId = R.id.rvCharacter
                val recyclerView = ViewBindings.findChildViewById(view, R.id.rvCharacter) as RecyclerView?
                if (recyclerView != null) {
                    missingId = R.id.tvTitle
                    val title = ViewBindings.findChildViewById(view, R.id.tvTitle) as AppCompatTextView?
                    if (title != null) {
                        return CardViewHolder(this, CardItemBinding(card, card, recyclerView, title, 3))
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            else -> CategoryViewHolder(
                this,
                CategoryItemBinding.inflate(layoutInflater, parent)
            )
        }
    }

    companion object {

        /**
         * Type 0 makes diffing match rows by id and compare their full contents with equals.
         */
        val DIFF_CALLBACK = ItemDiffCallback<Any>(0)
    }
}
