/*
 * Pairs a row's FrameLayout root with its single AppCompatTextView; getRoot returns that root,
 * which is the view to attach, while text goes through textView.
 */
package textbinding

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding

/**
 * Binding of a one-text chat row: the user's question (kind 0, item_chat_question) or the story
 * note (kind 1, item_chat_note).
 */
class SingleTextBinding(
    private val rootView: FrameLayout,
    val textView: AppCompatTextView,
    kind: Int
) : ViewBinding {
    override fun getRoot(): View = rootView
}
