/*
 * A ViewBinding holding the row's FrameLayout root and its three question views.
 * QuestionClickListener picks one of them by index.
 */
package cardbinding

import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding

/**
 * Binding of the chat's sample-questions row (item_chat_samples): the three question views.
 */
class CardItemBinding(
    private val rootView: FrameLayout,
    val firstView: View,
    val secondView: View,
    val thirdView: View,
    kind: Int
) : ViewBinding {
    override fun getRoot(): View = rootView
}
