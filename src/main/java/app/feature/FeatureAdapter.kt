/*
 * Shows FeatureModel items in a RecyclerView, diffed with ItemDiffCallback. Rows are inflated from
 * item_feature and wrapped in a FeatureItemBinding and a FeatureViewHolder that keeps this
 * adapter. Binding a row loads its icon with Glide, marks the row selected from the model and
 * attaches a click listener.
 */
package app.feature

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBindings
import app.chat.adapter.FeatureItemClickListener
import categories.adapter.ItemDiffCallback
import com.ai.chat5.R
import com.ai.chat5.data.model.FeatureModel
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.imageview.ShapeableImageView

class FeatureAdapter(
    @JvmField val onSelectedItem: FeatureActivityLambda
) : ListAdapter<FeatureModel, FeatureViewHolder>(ItemDiffCallback(2)) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FeatureViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_feature, parent, false)
        // Fails fast, naming the missing resource, when the layout lacks imgFeature.
        val icon = ViewBindings.findChildViewById(view, R.id.imgFeature) as ShapeableImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.imgFeature)
            )
        val binding = FeatureItemBinding(20, view as ConstraintLayout, icon)
        return FeatureViewHolder(this, binding)
    }

    override fun onBindViewHolder(
        holder: FeatureViewHolder,
        position: Int
    ) {
        val model = getItem(position)
        // Disk caching is off, so Glide keeps the icon at most in memory between binds.
        val binding = holder.binding
        (Glide.with((binding.icon as ShapeableImageView).context)
            .load(model.icon)
            .diskCacheStrategy(DiskCacheStrategy.NONE) as RequestBuilder<*>)
            .into(binding.icon as ShapeableImageView)
        (binding.root as ConstraintLayout).isSelected = model.isSelected
        // Setting a listener on each bind replaces the previous one, so a recycled row acts on its
        // current model.
        holder.itemView.setOnClickListener(FeatureItemClickListener(model, holder, holder.adapter, 1))
    }
}
