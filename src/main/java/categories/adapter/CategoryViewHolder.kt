/*
 * Binds a CategoriesModel into the plain category row: it submits the model's items to a lazily
 * created nested adapter, sets the title from a string resource and attaches a click listener.
 */
package categories.adapter

import androidx.recyclerview.widget.RecyclerView
import com.ai.chat5.ui.categories.model.CategoriesModel
import databinding.CategoryItemBinding

class CategoryViewHolder(
    val adapter: CategoriesAdapter,
    val binding: CategoryItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    val viewPool = RecyclerView.RecycledViewPool()

    @Suppress("UNCHECKED_CAST")
    val itemAdapter by lazy(ItemAdapterProvider(adapter, 0))

    fun bind(model: CategoriesModel) {
        itemAdapter.submitList(model.items as List<Any>)
        with(binding) {
            root.setOnClickListener(ItemClickListener(adapter, model, 0))
            title.text = root.context.getString(model.title)
            recyclerView.apply {
                adapter = itemAdapter
                setRecycledViewPool(viewPool)
                // A fixed size lets the nested list skip relayout when its item set changes.
                setHasFixedSize(true)
                isNestedScrollingEnabled = false
            }
        }
    }

}
