package app.language.flow

import databinding.ListItemBinding
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import languageflow.LanguageAdapter

/**
 * The item root binding.root must be a MaterialCardView, or the cast throws.
 */
class LanguageViewHolder(
    val owner: LanguageAdapter,
    val binding: ListItemBinding,
) : RecyclerView.ViewHolder(binding.root as MaterialCardView)
