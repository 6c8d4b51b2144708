/*
 * Shows a list of characters as cards. Each card has a name, role, gender icon, avatar,
 * introduction and a chat button that passes the character to the click listener.
 * onCreateViewHolder inflates the row layout and looks up every child view, failing at once with
 * the name of a missing view. onBindViewHolder then fills those views from items[position] by
 * casting the binding's fields back to their widget types. Callers fill the public items list
 * directly, and one debounce timestamp is shared by every row.
 */
package app.chat.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import androidx.viewbinding.ViewBindings
import app.chathistory.ChatHistoryItemClickListener
import app.databinding.CardItemBinding

import app.util.UiHelpers
import com.ai.chat5.R
import com.ai.chat5.ui.character.model.CharacterModel
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView

class CharacterListAdapter(
    private val onItemClick: ChatHistoryItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callers change this list directly, and nothing in this class calls notify for it, so whoever
     * changes it must also notify the adapter.
     */
    val items = mutableListOf<CharacterModel>()
    /**
     * Shared by all rows, so an accepted tap on one card's button also blocks taps on every other
     * card for the debounce window. Starting at 0 lets the first tap through.
     */
    private var lastClickTime = 0L
    private val debounceMillis = 1000L // Thời gian debounce (1 giây)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_character_list,
            parent,
            false
        )
        // Look up each child view; the first one missing is reported by its resource name
        var missingId = R.id.btnChat
        val actionButton = ViewBindings.findChildViewById(view, R.id.btnChat) as AppCompatTextView?
        if (actionButton != null) {
            missingId = R.id.imgAvatar
            val avatar = ViewBindings.findChildViewById(view, R.id.imgAvatar) as ShapeableImageView?
            if (avatar != null) {
                missingId = R.id.imgSex
                val sexIcon = ViewBindings.findChildViewById(view, R.id.imgSex) as AppCompatImageView?
                if (sexIcon != null) {
                    // The inflated root must itself be a MaterialCardView; otherwise this cast
                    // throws ClassCastException instead of the missing-view error below.
                    val itemChat = view as MaterialCardView
                    missingId = R.id.layoutAds
                    val frame = ViewBindings.findChildViewById(view, R.id.layoutAds) as FrameLayout?
                    if (frame != null) {
                        missingId = R.id.tvContent
                        val introduceText = ViewBindings.findChildViewById(view, R.id.tvContent) as AppCompatTextView?
                        if (introduceText != null) {
                            missingId = R.id.tvName
                            val nameText = ViewBindings.findChildViewById(view, R.id.tvName) as AppCompatTextView?
                            if (nameText != null) {
                                missingId = R.id.tvRole
                                val roleText = ViewBindings.findChildViewById(view, R.id.tvRole) as AppCompatTextView?
                                if (roleText != null) {
                                    // The root card is passed in two slots. onBindViewHolder casts
                                    // binding fields to concrete widget types, so those casts must
                                    // agree with what is passed here.
                                    val binding = CardItemBinding(itemChat, actionButton, avatar, sexIcon, itemChat, frame, introduceText, nameText, roleText, 3)
                                    return CharacterViewHolder(this, binding)
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as CharacterViewHolder
        val item = items[position]

        UiHelpers.addPressEffect(vh.binding.backgroundOrCard as MaterialCardView)

        // name, role and introduce hold string resource IDs, resolved through the card's context;
        // sex set to true selects the female icon.
        val context = (vh.binding.root as MaterialCardView).context
        (vh.binding.messageOrName as AppCompatTextView).text = context.getString(item.name)
        (vh.binding.nameOrRole as AppCompatTextView).text = context.getString(item.role)
        (vh.binding.cardOrGender as AppCompatImageView).setImageResource(if (item.sex) R.drawable.ic_female else R.drawable.ic_male)
        (vh.binding.checkOrAvatar as ShapeableImageView).setImageResource(item.avatar)
        (vh.binding.timeOrIntroduce as AppCompatTextView).text = context.getString(item.introduce)
        (vh.binding.avatarOrButton as AppCompatTextView).setOnClickListener {
            // Example with the 1000 ms window: a tap at 5000 ms is accepted and stored, a tap at
            // 5600 ms is dropped, and a tap at 6000 ms is accepted. The listener is replaced on
            // each bind, so it captures the item currently bound.
            if (System.currentTimeMillis() - lastClickTime >= debounceMillis) {
                lastClickTime = System.currentTimeMillis()
                onItemClick(item)
            }
        }
    }
}
