/*
 * Reads the tapped question's text at click time, so a rebound row sends what it currently shows.
 * Indexes 0 and 1 pick the first and second views; every other index falls through to the third.
 */
package chat.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * Tap on sample question [index] (0, 1 or 2): hands its text to the holder's callback, which sends it.
 */
internal class QuestionClickListener(
    private val holder: SampleQuestionsHolder,
    private val adapter: ChatAdapter,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val questionView = when (index) {
            0 -> holder.binding.firstView
            1 -> holder.binding.secondView
            else -> holder.binding.thirdView
        }
        // The cast assumes the question views are AppCompatTextViews.
        holder.onQuestionClick.invoke((questionView as AppCompatTextView).text.toString())
    }
}
