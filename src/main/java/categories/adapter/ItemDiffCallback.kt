/*
 * Decides for DiffUtil whether two list items are the same row and whether that row changed, by
 * casting both items to the model class picked by the type code.
 */
package categories.adapter

import androidx.recyclerview.widget.DiffUtil
import com.ai.chat5.data.model.FeatureModel
import com.ai.chat5.data.model.LanguageItem
import com.ai.chat5.ui.categories.model.CategoriesModel
import com.ai.chat5.ui.character.model.CharacterModel
import com.ai.chat5.ui.search.model.SearchHistoryModel

/**
 * The type picks which model class both items are cast to. An item of another class throws
 * ClassCastException. T is the adapter's item type.
 */
class ItemDiffCallback<T : Any>(private val type: Int) : DiffUtil.ItemCallback<T>() {
    /**
     * Types 1 and 4 share CharacterModel, and any code outside 0 to 4 falls through to
     * SearchHistoryModel.
     */
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return when (type) {
            1, 4 -> ((oldItem as CharacterModel) == (newItem as CharacterModel))
            2 -> ((oldItem as FeatureModel) == (newItem as FeatureModel))
            3 -> ((oldItem as LanguageItem) == (newItem as LanguageItem))
            0 -> ((oldItem as CategoriesModel) == (newItem as CategoriesModel))
            else -> ((oldItem as SearchHistoryModel) == (newItem as SearchHistoryModel))
        }
    }

    /**
     * Identity keys are icon for features, name for languages and characters, and id for
     * categories and search history. For example, with type 3, two LanguageItem values with an
     * equal name count as one row, and areContentsTheSame then decides whether it is rebound.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return when (type) {
            2 -> (((oldItem as FeatureModel).icon == (newItem as FeatureModel).icon))
            3 -> (((oldItem as LanguageItem).name == (newItem as LanguageItem).name))
            1, 4 -> (((oldItem as CharacterModel).name == (newItem as CharacterModel).name))
            0 -> (((oldItem as CategoriesModel).id == (newItem as CategoriesModel).id))
            else -> (((oldItem as SearchHistoryModel).id == (newItem as SearchHistoryModel).id))
        }
    }

}
