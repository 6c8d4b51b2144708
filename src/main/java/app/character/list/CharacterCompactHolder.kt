package app.character.list

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.ads.id

/**
 * The cast requires the binding's root view to be a ConstraintLayout.
 */
class CharacterCompactHolder(val adapter: CharacterAdapter, val binding: id) : RecyclerView.ViewHolder(binding.b as ConstraintLayout)
