/*
 * Holds the sample-question card's binding and the question callback. At creation it sets one
 * QuestionClickListener on each of the three text views, built from this holder, the adapter and
 * the index 0, 1 or 2.
 */
package chat.adapter

import androidx.appcompat.widget.AppCompatTextView
import cardbinding.CardItemBinding
import chat.activity.handlers.ChatActivityStringAction

internal class SampleQuestionsHolder(
    adapter: ChatAdapter,
    val binding: CardItemBinding,
    val onQuestionClick: ChatActivityStringAction
) : ChatViewHolder(binding.root) {
    init {
        (binding.firstView as AppCompatTextView).setOnClickListener(QuestionClickListener(this, adapter, 0))
        (binding.secondView as AppCompatTextView).setOnClickListener(QuestionClickListener(this, adapter, 1))
        (binding.thirdView as AppCompatTextView).setOnClickListener(QuestionClickListener(this, adapter, 2))
    }
}
