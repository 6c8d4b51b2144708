/*
 * Shows LanguageItems through an AsyncListDiffer, which diffs each new list off the main thread
 * and then notifies the adapter. Selection lives on the items themselves: selectLanguage flips
 * isChoose and redraws the rows that changed, while onBindViewHolder reads isChoose and isDefault
 * each time a row binds. Taps leave through onItemSelected, which the screen sets.
 */
package languageflow

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.language.flow.LanguageViewHolder
import categories.adapter.ItemDiffCallback
import com.ai.chat5.R
import com.ai.chat5.data.model.LanguageItem
import com.google.android.material.card.MaterialCardView
import databinding.ListItemBinding

/**
 * The language list: flag, name and check mark per row. On the loading screen (isLoading) rows
 * take no taps; once defaultHighlighted is set the device-language row is outlined.
 */
class LanguageAdapter(var isLoading: Boolean = false) : RecyclerView.Adapter<LanguageViewHolder>() {

    val differ = AsyncListDiffer<LanguageItem>(this, ItemDiffCallback(3))

    val currentList: List<LanguageItem> get() = differ.currentList

    var onItemSelected: (LanguageItem) -> Any? = {}

    var defaultHighlighted = false

    fun submitList(list: List<LanguageItem>) = differ.submitList(list)

    /** Moves the check mark to the tapped item, redrawing only the rows that change. */
    fun selectLanguage(item: LanguageItem) {
        // Example: with English at index 0 checked and Español at 1 tapped, only those two rows
        // differ, so only 0 and 1 redraw; items are matched by identity, so the tapped item must
        // be the same object as the one in the list.
        currentList.forEachIndexed { index, it ->
            if (it.isChoose != (it === item)) {
                it.isChoose = it === item
                notifyItemChanged(index)
            }
        }
    }

    override fun getItemCount(): Int = currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder =
        LanguageViewHolder(this, ListItemBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val item = currentList[position]
        val binding = holder.binding
        binding.imgFlag.setImageResource(item.flagId)
        binding.tvName.text = item.name
        binding.imgCheck.isSelected = item.isChoose
        (binding.root as MaterialCardView).strokeColor = ContextCompat.getColor(
            binding.root.context,
            if (defaultHighlighted && item.isDefault) R.color.flow_language_default else R.color.flow_language_stroke,
        )
        // A disabled row ignores taps, so onItemSelected cannot fire while the loading screen is
        // up.
        binding.root.isEnabled = !isLoading
        binding.root.setOnClickListener { onItemSelected(item) }
    }
}
