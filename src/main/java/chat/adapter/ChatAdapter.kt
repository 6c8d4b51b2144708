/*
 * Drives a RecyclerView chat transcript from one mutable list of ChatItem entries, mapping each
 * entry kind to a view type number, a layout and a holder. Mutators such as addMyQuestion,
 * showTypingIndicator and the remove methods edit the list and then send the matching notify
 * calls. When a new row lands below the newest answer, they also rebind that answer, because an
 * answer row shows its reload button only while it is last. Clicks flow out through three
 * ChatActivityStringAction callbacks: sample questions through SampleQuestionsHolder, reload
 * through resendFrom, which trims the tail and passes the question text on, and voice with the
 * shown answer text.
 */
package chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import cardbinding.CardItemBinding
import chat.activity.handlers.ChatActivityStringAction
import com.ai.chat5.R
import com.airbnb.lottie.LottieAnimationView
import databinding.ItemChatAnswerBinding
import featurebinding.FeatureItemBinding
import loadingbinding.LoadingBinding
import net.ralmero.setVisible
import textbinding.SingleTextBinding

/**
 * Each callback receives a text. onSampleQuestionClick is handed to SampleQuestionsHolder,
 * onReloadClick gets the question being re-sent, and onVoiceClick gets the answer text on screen.
 */
class ChatAdapter(
    private val onSampleQuestionClick: ChatActivityStringAction,
    private val onReloadClick: ChatActivityStringAction,
    private val onVoiceClick: ChatActivityStringAction
) : RecyclerView.Adapter<ChatViewHolder>() {
    /**
     * Changed through the methods below and by ChatActivity and its collectors, each change
     * followed by the matching notify call so RecyclerView's positions stay in step with the list.
     */
    val items = ArrayList<ChatItem>()

    /**
     * Removes any sample-question card first, then appends the user's question at the end. The
     * newest answer's index is taken beforehand so that row can be rebound: isLast in
     * onBindViewHolder is now false for it, which hides its reload button.
     */
    fun addMyQuestion(text: String) {
        val oldAnswerPosition = items.indexOfLast { it is AiAnswerItem }
        removeSampleQuestions()
        items.add(UserMessageItem(text))
        notifyItemInserted(items.lastIndex)
        if (oldAnswerPosition != -1) notifyItemChanged(oldAnswerPosition)
    }

    /**
     * Handles reload clicks from an answer row or an error row. It walks back from the clicked
     * position to the nearest user question, removes that question and every row after it up to
     * the click, and passes the question text to onReloadClick. Example: with items [note,
     * question "hi", answer], a click at 2 finds the question at 1, removes 2 rows from index 1
     * and sends "hi". Positions outside the list, such as RecyclerView.NO_POSITION (-1), and other
     * row kinds are ignored. Nothing happens when no question comes before the click.
     */
    private fun resendFrom(position: Int) {
        if (position !in items.indices) return
        val clickedItem = items[position]

        if (clickedItem !is AiAnswerItem && clickedItem !is LoadingItem) return

        val startIndex = (position downTo 0).firstOrNull { i -> items[i] is UserMessageItem }
        if (startIndex != null) {
            val question = items[startIndex] as UserMessageItem
            val countToRemove = position - startIndex + 1
            // Removing at the same index each time works because the list shifts left after every
            // removal.
            repeat(countToRemove) {
                items.removeAt(startIndex)
            }
            notifyItemRangeRemoved(startIndex, countToRemove)
            onReloadClick.invoke(question.text)
        }
    }

    /**
     * Removes only the first sample-question card, and does nothing when there is none.
     */
    fun removeSampleQuestions() {
        val index = items.indexOfFirst { it is SampleQuestionsItem }
        if (index != -1) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * Removes the last typing indicator, if any, and notifies that single position.
     */
    fun removeTypingIndicator() {
        val index = items.indexOfLast { it is TypingIndicator }
        if (index != -1) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * Adds the typing row at the end unless it is already last, and rebinds the newest answer so
     * its reload button hides. It calls items.last() before adding anything, so the list must not
     * be empty.
     */
    fun showTypingIndicator() {
        val answerIndex = items.indexOfLast { it is AiAnswerItem }
        if (items.last() is TypingIndicator) return
        items.add(TypingIndicator)
        notifyItemInserted(items.lastIndex)
        if (answerIndex != -1) notifyItemChanged(answerIndex)
    }

    override fun getItemCount(): Int = items.size

    /**
     * These numbers must match the branches of onCreateViewHolder. Because this when is an
     * expression with no else branch, it needs a case for every ChatItem subtype. TypingIndicator
     * maps to the typing animation layout, and LoadingItem maps to the error layout with its
     * reload button.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is SystemNoteItem -> 0
        is SampleQuestionsItem -> 1
        is UserMessageItem -> 2
        is AiAnswerItem -> 3
        is TypingIndicator -> 4
        is LoadingItem -> 5
    }

    /**
     * Each cast holds because the holder was created from the view type of the same position.
     */
    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        when (holder) {
            is SystemNoteHolder -> {
                val item = items[position] as SystemNoteItem
                holder.binding.textView.text = item.text
            }

            is SampleQuestionsHolder -> {
                val item = items[position] as SampleQuestionsItem
                with(holder.binding) {
                    (firstView as AppCompatTextView).text = item.question1
                    (secondView as AppCompatTextView).text = item.question2
                    (thirdView as AppCompatTextView).text = item.question3
                }
            }

            is MyQuestionHolder -> {
                val item = items[position] as UserMessageItem
                holder.binding.textView.text = item.text
            }

            is AiAnswerHolder -> {
                val item = items[position] as AiAnswerItem
                // isLast is computed at bind time. When rows are added after this answer, the
                // adapter has to rebind it for the reload button to hide, which addMyQuestion and
                // showTypingIndicator do.
                val isLast = position == items.lastIndex
                val reloadClick: (Int) -> Unit = { resendFrom(it) }
                val voiceClick: (String) -> Unit = { onVoiceClick.invoke(it) }

                with(holder.binding) {
                    tvMessage.text = item.text
                    // Only the newest answer offers a reload
                    btnReload.setVisible(isLast)
                    // bindingAdapterPosition is read when the click happens, not when the row is
                    // bound, so the click follows the row after inserts or removals.
                    btnReload.setOnClickListener { reloadClick(holder.bindingAdapterPosition) }
                    // Sends the text currently shown in the view.
                    btnVoice.setOnClickListener {
                        voiceClick(tvMessage.text.toString())
                    }
                }
            }

            is ReloadHolder -> {
                // The error row re-sends the question above it through the same resendFrom path as
                // an answer's reload.
                val reloadClick: (Int) -> Unit = { resendFrom(it) }
                (holder.binding.imageView as AppCompatImageView).setOnClickListener {
                    reloadClick(holder.bindingAdapterPosition)
                }
            }

            is LoadingHolder -> Unit
        }
    }

    /**
     * Each branch inflates its layout without attaching it to parent, since RecyclerView adds the
     * view itself. It then looks up the required children by ID and throws NullPointerException
     * naming the first one missing. Some children are only checked for presence and are not kept
     * in the binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            0 -> {
                val view = inflater.inflate(R.layout.item_chat_note, parent, false)
                val textView = ViewBindings.findChildViewById(view, R.id.tvMessage) as AppCompatTextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.tvMessage)
                    )
                val binding = SingleTextBinding(view as FrameLayout, textView, 1)
                SystemNoteHolder(binding)
            }

            1 -> {
                val view = inflater.inflate(R.layout.item_chat_samples, parent, false)
                // missingId moves to the next ID before each lookup, so the thrown message names
                // the first child that was not found.
                var missingId = R.id.btnQuestion1
                val firstView = ViewBindings.findChildViewById(view, R.id.btnQuestion1) as AppCompatTextView?
                if (firstView != null) {
                    missingId = R.id.btnQuestion2
                    val secondView = ViewBindings.findChildViewById(view, R.id.btnQuestion2) as AppCompatTextView?
                    if (secondView != null) {
                        missingId = R.id.btnQuestion3
                        val thirdView = ViewBindings.findChildViewById(view, R.id.btnQuestion3) as AppCompatTextView?
                        if (thirdView != null) {
                            missingId = R.id.imgQuestion
                            if (ViewBindings.findChildViewById(view, R.id.imgQuestion) as AppCompatImageView? != null) {
                                missingId = R.id.tvContent
                                if (ViewBindings.findChildViewById(view, R.id.tvContent) as AppCompatTextView? != null) {
                                    val binding = CardItemBinding(view as FrameLayout, firstView, secondView, thirdView, 4)
                                    // The holder gets the adapter and the sample-question callback
                                    // so it can wire its three question views.
                                    return SampleQuestionsHolder(this, binding, onSampleQuestionClick)
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            2 -> {
                val view = inflater.inflate(R.layout.item_chat_question, parent, false)
                val textView = ViewBindings.findChildViewById(view, R.id.tvMessage) as AppCompatTextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.tvMessage)
                    )
                val binding = SingleTextBinding(view as FrameLayout, textView, 0)
                MyQuestionHolder(binding)
            }

            3 -> {
                val view = inflater.inflate(R.layout.item_chat_answer, parent, false)
                var missingId = R.id.btnReload
                val reloadView = ViewBindings.findChildViewById(view, R.id.btnReload) as AppCompatImageView?
                if (reloadView != null) {
                    missingId = R.id.btnVoice
                    val voiceView = ViewBindings.findChildViewById(view, R.id.btnVoice) as AppCompatImageView?
                    if (voiceView != null) {
                        missingId = R.id.tvMessage
                        val textView = ViewBindings.findChildViewById(view, R.id.tvMessage) as AppCompatTextView?
                        if (textView != null) {
                            val binding = ItemChatAnswerBinding(view as RelativeLayout, reloadView, voiceView, textView)
                            return AiAnswerHolder(binding)
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            4 -> {
                val view = inflater.inflate(R.layout.item_chat_typing, parent, false)
                // Only the presence of the animation view is checked, and the holder keeps just
                // the root view.
                if (ViewBindings.findChildViewById(view, R.id.lottieTyping) as LottieAnimationView? == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.lottieTyping)
                    )
                }
                val binding = LoadingBinding(view as ConstraintLayout, 8)
                LoadingHolder(binding.root)
            }

            5 -> {
                val view = inflater.inflate(R.layout.item_chat_error, parent, false)
                var missingId = R.id.btnReload
                val reloadView = ViewBindings.findChildViewById(view, R.id.btnReload) as AppCompatImageView?
                if (reloadView != null) {
                    missingId = R.id.tvMessage
                    if (ViewBindings.findChildViewById(view, R.id.tvMessage) as AppCompatTextView? != null) {
                        val binding = FeatureItemBinding(19, view as LinearLayout, reloadView)
                        return ReloadHolder(binding)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            else -> error("Unknown viewType: $viewType")
        }
    }
}
