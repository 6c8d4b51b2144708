/*
 * Binds one CategoriesModel into a card row: it sets the title from a string resource, gives the
 * model's items to a lazily created nested adapter, and attaches a click listener that carries the
 * parent adapter and model.
 */
package categories.adapter

import androidx.recyclerview.widget.RecyclerView
import app.util.UiHelpers
import binding.CardItemBinding
import com.ai.chat5.ui.categories.model.CategoriesModel

class CardViewHolder(
    val adapter: CategoriesAdapter,
    val binding: CardItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Each holder creates its own pool, so nested lists in different holders never share recycled
     * views.
     */
    val viewPool = RecyclerView.RecycledViewPool()

    @Suppress("UNCHECKED_CAST")
    val itemAdapter by lazy(ItemAdapterProvider(adapter, 1))

    fun bind(model: CategoriesModel) {
        with(binding) {
            UiHelpers.addPressEffect(itemCard)
            itemAdapter.submitList(model.items as List<Any>)
            root.setOnClickListener(ItemClickListener(adapter, model, 1))
            title.text = root.context.getString(model.title)
            recyclerView.apply {
                adapter = itemAdapter
                setRecycledViewPool(viewPool)
                setHasFixedSize(true)
                isNestedScrollingEnabled = false
            }
        }
    }
}
