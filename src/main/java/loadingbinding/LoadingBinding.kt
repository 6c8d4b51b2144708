/*
 * Gives the typing row's adapter its root view; this binding exposes no child views.
 */
package loadingbinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * Binding of the chat's typing row (item_chat_typing, kind 8).
 */
class LoadingBinding(
    private val rootView: ConstraintLayout,
    kind: Int
) : ViewBinding {
    override fun getRoot(): View = rootView
}
