package app.character.list

import androidx.appcompat.widget.r1_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * The cast requires the binding's root view to be a ConstraintLayout.
 */
class CharacterDetailHolder(val adapter: CharacterAdapter, val binding: r1_2) : RecyclerView.ViewHolder(binding.b as ConstraintLayout)
