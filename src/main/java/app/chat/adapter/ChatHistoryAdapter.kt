/*
 * Lists characters that have chat history, showing each one's name, avatar, last message and a
 * relative or dated time for it. A short tap opens the character behind a one-second debounce. A
 * long tap starts a multi-select mode in which short taps toggle rows instead. The selected
 * characterIds and the derived hasSelection flag drive how each row is drawn, and every change
 * reports the current count through onSelectionChanged.
 */
package app.chat.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import androidx.viewbinding.ViewBindings
import app.chat.dao.DaoBlockAction
import app.chathistory.ChatHistoryItemClickListener
import app.databinding.CardItemBinding
import app.util.UiHelpers
import utils.DeviceChecks

import com.ai.chat5.R
import com.ai.chat5.ui.chat_history.model.CharacterWithMessages
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView

import java.util.Calendar

class ChatHistoryAdapter(
    private val onItemClick: ChatHistoryItemClickListener,
    private val onSelectionChanged: DaoBlockAction
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<CharacterWithMessages>()
    /**
     * Selection is keyed by characterId, not by adapter position. Read by the delete action.
     */
    val selectedIds = mutableSetOf<Int>()
    /**
     * toggleSelection and clearSelection keep this equal to selectedIds.isNotEmpty(). While it is
     * true, rows show the check icon and short taps toggle instead of opening.
     */
    private var hasSelection = false

    /**
     * Shared by all rows, so opening one row blocks opening any row for the next second.
     */
    private var lastClickTime = 0L
    private val debounceMillis = 1000L // Thời gian debounce (1 giây)

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<CharacterWithMessages>) {
        // selectedIds and hasSelection are left untouched here, so selection mode carries over a
        // list replacement.
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_history, parent, false)
        // Look up each child view; the first one missing is reported by its resource name
        var missingId = R.id.imgAvatar
        val avatar = ViewBindings.findChildViewById(view, R.id.imgAvatar) as ShapeableImageView?
        if (avatar != null) {
            missingId = R.id.imgCheck
            val imgCheck = ViewBindings.findChildViewById(view, R.id.imgCheck) as AppCompatImageView?
            if (imgCheck != null) {
                // The root must itself be a MaterialCardView, or this cast throws
                // ClassCastException instead of the missing-view error.
                val itemCard = view as MaterialCardView
                missingId = R.id.itemBackground
                val itemBackground = ViewBindings.findChildViewById(view, R.id.itemBackground) as RelativeLayout?
                if (itemBackground != null) {
                    missingId = R.id.layoutAds
                    val frame = ViewBindings.findChildViewById(view, R.id.layoutAds) as FrameLayout?
                    if (frame != null) {
                        missingId = R.id.tvTime
                        val timeText = ViewBindings.findChildViewById(view, R.id.tvTime) as AppCompatTextView?
                        if (timeText != null) {
                            missingId = R.id.tvMessage
                            val messageText = ViewBindings.findChildViewById(view, R.id.tvMessage) as AppCompatTextView?
                            if (messageText != null) {
                                missingId = R.id.tvName
                                val nameText = ViewBindings.findChildViewById(view, R.id.tvName) as AppCompatTextView?
                                if (nameText != null) {
                                    // The root card fills two slots; the casts in onBindViewHolder
                                    // must match the widget types passed here.
                                    val binding = CardItemBinding(itemCard, avatar, imgCheck, itemCard, itemBackground, frame, timeText, messageText, nameText,
                                        2)
                                    return ChatHistoryViewHolder(this, binding)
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
        val binding = (holder as ChatHistoryViewHolder).binding
        val item = items[position]

        UiHelpers.addPressEffect(binding.cardOrGender as MaterialCardView)

        val character = item.character
        val root = binding.root as MaterialCardView
        val context = root.context

        val characterName = context.getString(character.name)
        (binding.nameOrRole as AppCompatTextView).text = characterName
        (binding.avatarOrButton as ShapeableImageView).setImageResource(character.avatar)

        // Uses the final entry of messages; with no messages the text is empty.
        val lastMessage = item.messages.lastOrNull()?.content ?: ""
        (binding.messageOrName as AppCompatTextView).text = lastMessage

        // A null timestamp, meaning no messages, shows an empty string through the trailing elvis.
        val timestamp = item.messages.lastOrNull()?.timestamp
        (binding.timeOrIntroduce as AppCompatTextView).text = timestamp?.let {
            var diff = System.currentTimeMillis() - it

            // Đảm bảo diff không âm
            if (diff < 0) diff = 0

            // Example: a diff of 150,000 ms is under an hour, so 150,000 / 60,000 = 2 gives "2 "
            // plus the minute_ago string. A diff of 19,200,000 ms gives 5 hours, because integer
            // division rounds down.
            val oneMinute = 60 * 1000L
            val oneHour = 60 * oneMinute
            val oneDay = 24 * oneHour

            when {
                diff < oneMinute -> context.getString(R.string.just_now)
                diff < oneHour -> {
                    val minutes = diff / oneMinute
                    "$minutes ${context.getString(R.string.minute_ago)}"
                }
                diff < oneDay -> {
                    val hours = diff / oneHour
                    "$hours ${context.getString(R.string.hour_ago)}"
                }
                else -> {
                    // From one day on, the date is shown in the device's default time zone.
                    // Calendar.MONTH is zero-based, so a March timestamp yields 2 and prints as
                    // 03.
                    val calendar = Calendar.getInstance().apply { timeInMillis = it }
                    val now = Calendar.getInstance()

                    val day = calendar.get(Calendar.DAY_OF_MONTH)
                    val month = calendar.get(Calendar.MONTH) + 1
                    val year = calendar.get(Calendar.YEAR)

                    // Only the calendar year is compared, so a message from a previous year shows
                    // the full date even when it is just over a day old.
                    if (year == now.get(Calendar.YEAR)) {
                        // cùng năm → dd/MM
                        "%02d/%02d".format(day, month)
                    } else {
                        // năm khác → dd/MM/yyyy
                        "%02d/%02d/%04d".format(day, month, year)
                    }
                }
            }
        } ?: ""


        // Each bind redraws the selection look from current state, because a recycled holder may
        // still carry the previous row's icon and background.
        val isSelected = selectedIds.contains(character.characterId)
        if (hasSelection){
            DeviceChecks.show(binding.checkOrAvatar as AppCompatImageView)
            (binding.checkOrAvatar as AppCompatImageView).setImageResource(if (isSelected) R.drawable.ic_outline_check_circle_24 else R.drawable.ic_outline_radio_button_unchecked_24)
            (binding.backgroundOrCard as RelativeLayout).background = root.context.getDrawable(if (isSelected) R.drawable.bg_chat_history else R.drawable.bg_rounded_rect_character)
        } else {
            DeviceChecks.hide(binding.checkOrAvatar as AppCompatImageView)
            (binding.backgroundOrCard as RelativeLayout).background = root.context.getDrawable(R.drawable.bg_rounded_rect_character)
        }

        // Long click
        root.setOnLongClickListener {
            // The position is read at tap time, not bind time, so it reflects moves made since the
            // row was bound.
            toggleSelection(item, holder.bindingAdapterPosition)
            // Returning true consumes the long press, so the short-click listener does not also
            // fire for it.
            true
        }

        // Short click
        root.setOnClickListener {
            // In selection mode, taps toggle without the debounce.
            if (hasSelection) {
                toggleSelection(item, holder.bindingAdapterPosition)
            } else if (System.currentTimeMillis() - lastClickTime >= debounceMillis) {
                lastClickTime = System.currentTimeMillis()
                onItemClick(character)
            }
        }
    }

    /**
     * Trace: with nothing selected, a long press on id 7 gives {7}, and hasSelection flips to
     * true, so the whole list refreshes to show check icons. A tap on id 9 gives {7, 9}; the mode
     * is unchanged, so only that row refreshes. Removing both flips the mode back and refreshes
     * everything to hide the icons.
     */
    private fun toggleSelection(item: CharacterWithMessages, position: Int) {
        val id = item.character.characterId
        val wasSelecting = hasSelection

        if (selectedIds.contains(id)) {
            selectedIds.remove(id)
        } else {
            selectedIds.add(id)
        }

        hasSelection = selectedIds.isNotEmpty()

        // Nếu trạng thái "chế độ chọn" thay đổi → refresh toàn bộ list
        if (wasSelecting != hasSelection) {
            notifyDataSetChanged()
        } else {
            // Chỉ update item đang bấm
            notifyItemChanged(position)
        }

        // Reported after the set changes, so the listener always receives the new count.
        onSelectionChanged(selectedIds.size)
    }

    /**
     * Leaves selection mode after the selected chats are deleted.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun clearSelection() {
        // Cleared before the refresh so that every rebound row sees an empty set and hides its
        // check icon.
        selectedIds.clear()
        hasSelection = false
        notifyDataSetChanged()
        onSelectionChanged(0)
    }

}
