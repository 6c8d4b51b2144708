/*
 * Keeps a detail row's ListItemBinding and owning adapter for onBindViewHolder to fill.
 */
package app.character.list

import databinding.ListItemBinding
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

class CharacterDetailHolder(val adapter: CharacterAdapter, val binding: ListItemBinding) : RecyclerView.ViewHolder(binding.root as ConstraintLayout)
