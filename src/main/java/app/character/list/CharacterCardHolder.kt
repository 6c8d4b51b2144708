/*
 * Keeps a card row's binding and owning adapter for onBindViewHolder to fill and wire.
 */
package app.character.list

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import databinding.CharacterItemBinding

class CharacterCardHolder(val adapter: CharacterAdapter, val binding: CharacterItemBinding) : RecyclerView.ViewHolder(binding.root as ConstraintLayout)
