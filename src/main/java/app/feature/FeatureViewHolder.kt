/*
 * Holds a feature row's binding and its owning adapter, which the row's click listener receives.
 */
package app.feature

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

class FeatureViewHolder(
    @JvmField val adapter: FeatureAdapter,
    @JvmField val binding: FeatureItemBinding,
) : RecyclerView.ViewHolder(binding.root as ConstraintLayout)
