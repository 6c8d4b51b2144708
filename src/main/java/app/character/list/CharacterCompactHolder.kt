/*
 * Keeps a compact row's binding and owning adapter for onBindViewHolder.
 */
package app.character.list

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemCharacterCompactBinding

class CharacterCompactHolder(val adapter: CharacterAdapter, val binding: ItemCharacterCompactBinding) : RecyclerView.ViewHolder(binding.root)
