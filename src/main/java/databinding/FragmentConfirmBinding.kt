/*
 * Holds the exit dialog's LinearLayout root and its two MaterialButtons; it has no inflate.
 */
package databinding

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/**
 * Binding of dialog_exit: the primary (exit) and secondary (stay) buttons.
 */
class FragmentConfirmBinding(
    private val rootView: LinearLayout,
    val primary: MaterialButton,
    val secondary: MaterialButton,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
