/*
 * Forwards any click on the view it is set on to the adapter's onSelectItem, passing the model
 * captured when the listener was created.
 */
package categories.adapter

import android.view.View
import com.ai.chat5.ui.categories.model.CategoriesModel

/** A tap on a category row (kind 0) or card (kind 1): hands the category to onSelectItem. */
class ItemClickListener(
    private val adapter: CategoriesAdapter,
    private val model: CategoriesModel,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.onSelectItem(model)
    }
}
