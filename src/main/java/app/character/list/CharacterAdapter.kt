/*
 * Shows CharacterModel items in a RecyclerView in one of three layouts, picked by the view type
 * fixed at construction: 2 builds a detail row, 3 a compact row, any other value a card.
 * onCreateViewHolder inflates and binds the layout and wraps it in a holder that keeps a reference
 * back to this adapter; onBindViewHolder then branches on the holder class to fill the name,
 * counts and avatar and to attach a CharacterClickListener. The adapter's lastClickTime is shared
 * state read and updated by acceptClick to debounce clicks across all rows.
 */
package app.character.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.util.UiHelpers
import com.ai.chat5.R
import com.ai.chat5.ui.character.model.CharacterModel
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.imageview.ShapeableImageView
import databinding.CharacterItemBinding
import categories.adapter.ItemDiffCallback
import databinding.ItemCharacterCompactBinding
import databinding.ListItemBinding

class CharacterAdapter(
    val onSelectItem: (CharacterModel) -> Any?,
    val itemViewType: Int
) : ListAdapter<CharacterModel, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Every position reports the same type, so the whole list uses one layout and
     * onCreateViewHolder always receives itemViewType.
     */
    override fun getItemViewType(position: Int): Int {
        return itemViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Avatars are loaded with Glide's disk cache turned off for all three layouts.
        val requestOptions = DiskCacheStrategy.NONE
        if (holder is CharacterDetailHolder) {
            val b = holder.binding
            (b.g as AppCompatTextView).text = UiHelpers.formatCount(item.numberOfPicks)
            (b.root as ConstraintLayout).apply {
                (Glide.with(context)
                    .load(item.avatar)
                    .diskCacheStrategy(requestOptions) as RequestBuilder<*>)
                    .into(b.c as ShapeableImageView)
                (b.f as AppCompatTextView).text = context.getString(item.name)
                (b.h as AppCompatTextView).text = context.getString(item.role)
                (b.d as AppCompatImageView).setImageResource(if (item.sex) R.drawable.ic_male else R.drawable.ic_female)
                (b.e as AppCompatTextView).text = context.getString(item.introduce)
                // The listener gets the holder's adapter, the bound item and 2 for the detail
                // layout; the compact and card branches pass 1 and 0.
                setOnClickListener(CharacterClickListener(holder.adapter, item, 2))
            }
        } else if (holder is CharacterCompactHolder) {
            val b = holder.binding
            b.tvPicks.text = UiHelpers.formatCount(item.numberOfPicks)
            b.root.apply {
                (Glide.with(context)
                    .load(item.avatar)
                    .diskCacheStrategy(requestOptions) as RequestBuilder<*>)
                    .into(b.imgAvatar)
                // name is passed to getString, so it holds a string resource id; the detail and
                // card branches treat role and introduce the same way.
                b.tvName.text = context.getString(item.name)
                setOnClickListener(CharacterClickListener(holder.adapter, item, 1))
            }
        } else if (holder is CharacterCardHolder) {
            val b = holder.binding
            (b.picksText as AppCompatTextView).text = UiHelpers.formatCount(item.numberOfPicks)
            (b.root as ConstraintLayout).apply {
                (Glide.with(context)
                    .load(item.avatar)
                    .diskCacheStrategy(requestOptions) as RequestBuilder<*>)
                    .into(b.avatar as ShapeableImageView)
                (b.nameText as AppCompatTextView).text = context.getString(item.name)
                (b.roleText as AppCompatTextView).text = context.getString(item.role)
                (b.sexIcon as AppCompatImageView).setImageResource(if (item.sex) R.drawable.ic_male else R.drawable.ic_female)
                (b.introduceText as AppCompatTextView).text = context.getString(item.introduce)
                setOnClickListener(CharacterClickListener(holder.adapter, item, 0))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 2) {
            val view = inflater.inflate(R.layout.item_character_detail, parent, false)
            // id of the view being looked up, reported if it is missing
            var missingId = R.id.imgAvatar
            // The labeled run block returns null at the first child it cannot find, and missingId
            // still names that child, so the elvis below throws with its resource name; for
            // example, if imgSex is absent the block stops after the avatar lookup and the message
            // names imgSex.
            val b = run binding@{
                val avatar = ViewBindings.findChildViewById(view, R.id.imgAvatar) as ShapeableImageView? ?: return@binding null
                missingId = R.id.imgSex
                val sexIcon = ViewBindings.findChildViewById(view, R.id.imgSex) as AppCompatImageView? ?: return@binding null
                missingId = R.id.tvIntroduce
                val introduceText = ViewBindings.findChildViewById(view, R.id.tvIntroduce) as AppCompatTextView? ?: return@binding null
                missingId = R.id.tvName
                val nameText = ViewBindings.findChildViewById(view, R.id.tvName) as AppCompatTextView? ?: return@binding null
                missingId = R.id.tvPicks
                val picksText = ViewBindings.findChildViewById(view, R.id.tvPicks) as AppCompatTextView? ?: return@binding null
                missingId = R.id.tvRole
                val roleText = ViewBindings.findChildViewById(view, R.id.tvRole) as AppCompatTextView? ?: return@binding null
                ListItemBinding(view as ConstraintLayout, avatar, sexIcon, introduceText, nameText, picksText, roleText, 2)
            } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            CharacterDetailHolder(this, b)
        } else if (viewType == 3) {
            val view = inflater.inflate(R.layout.item_character_compact, parent, false)
            // id of the view being looked up, reported if it is missing
            var missingId = R.id.imgAvatar
            // Same lookup scheme as the detail layout, but only the avatar, name and picks views
            // are required.
            val b = run binding@{
                val avatar = ViewBindings.findChildViewById(view, R.id.imgAvatar) as ShapeableImageView? ?: return@binding null
                missingId = R.id.tvName
                val nameText = ViewBindings.findChildViewById(view, R.id.tvName) as AppCompatTextView? ?: return@binding null
                missingId = R.id.tvPicks
                val picksText = ViewBindings.findChildViewById(view, R.id.tvPicks) as AppCompatTextView? ?: return@binding null
                ItemCharacterCompactBinding(view as ConstraintLayout, avatar, nameText, picksText)
            } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            CharacterCompactHolder(this, b)
        } else {
            // Any view type other than 2 or 3, including 0 and 1, falls back to the card binding.
            val b = CharacterItemBinding.inflate(inflater, parent)
            CharacterCardHolder(this, b)
        }
    }

    companion object {
        @JvmField
        val DIFF_CALLBACK = ItemDiffCallback<CharacterModel>(1)

        // Lets a click through only when the debounce time has passed since the last accepted one.
        @JvmStatic
        fun acceptClick(adapter: CharacterAdapter): Boolean {
            val now = System.currentTimeMillis()
            // The window runs from the last accepted click: with lastClickTime at 5000 and
            // debounceTime 1000, a click at 5400 is rejected and leaves lastClickTime unchanged,
            // while one at 6000 is accepted and moves it to 6000.
            if (now - adapter.lastClickTime < adapter.debounceTime) {
                return false
            }
            adapter.lastClickTime = now
            return true
        }
    }

    /**
     * One timestamp for the whole adapter, so a click on any row blocks clicks on every other row
     * for the debounce period; starting at 0 lets the first click through.
     */
    var lastClickTime: Long = 0
    /**
     * Debounce period in milliseconds, compared against differences of System.currentTimeMillis.
     */
    val debounceTime: Long = 1000L
}
