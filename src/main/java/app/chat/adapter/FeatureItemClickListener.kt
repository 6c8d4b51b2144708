/*
 * A tile click listener that flips the model's selection, asks the adapter to rebind that tile,
 * and then notifies the adapter.
 */
package app.chat.adapter

import android.view.View
import app.feature.FeatureAdapter
import app.feature.FeatureViewHolder
import com.ai.chat5.data.model.FeatureModel

/**
 * Tap on an interest tile: toggles the tile's selection, redraws it and hands on to the adapter's
 * callback. The kind is 1, the only one used.
 */
class FeatureItemClickListener(
    private val model: FeatureModel,
    private val holder: FeatureViewHolder,
    private val adapter: FeatureAdapter,
    kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        model.isSelected = !model.isSelected
        // bindingAdapterPosition is read at tap time, so the tile's current position is rebound
        // even if rows above it moved.
        adapter.notifyItemChanged(holder.bindingAdapterPosition)
        // This runs after the flip, so the callback already sees the new selection state.
        adapter.onSelectedItem()
    }
}
