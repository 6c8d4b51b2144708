/*
 * Holds a confirm dialog's root and its negative and positive text buttons, built from views found
 * elsewhere.
 */
package databinding

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding

/**
 * Binding of the confirm dialogs (variant 0 dialog_confirm_history, 1 dialog_confirm_search).
 */
class DialogConfirmBinding(
    private val rootView: FrameLayout,
    val negative: AppCompatTextView,
    val positive: AppCompatTextView,
    variant: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
