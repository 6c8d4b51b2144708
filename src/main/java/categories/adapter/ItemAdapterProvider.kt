/*
 * Returns a new CharacterAdapter on every invoke and forwards its taps to the outer adapter's
 * onSelectCharacter. Kind 0 maps to CharacterAdapter mode 3; any other kind maps to mode 2.
 */
package categories.adapter

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.character.list.CharacterAdapter

/**
 * Builds the inner character list of a category row: kind 0 (category row) shows compact items,
 * kind 1 (card) detail items. Taps go to the outer adapter's onSelectCharacter.
 */
class ItemAdapterProvider(
    private val adapter: CategoriesAdapter,
    private val kind: Int,
) : () -> ListAdapter<Any, RecyclerView.ViewHolder> {
    /**
     * Only the ListAdapter class is checked at runtime; the type arguments are not.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): ListAdapter<Any, RecyclerView.ViewHolder> =
        CharacterAdapter(adapter.onSelectCharacter, if (kind == 0) 3 else 2) as ListAdapter<Any, RecyclerView.ViewHolder>
}
