/*
 * Shows a confirmation whose layout depends on the constructor used: a ChatHistoryFactory selects
 * variant 0 and a SearchActivityFactory selects variant 1. Either factory is kept as the callback
 * for the confirm button. show checks that the required child views exist and wraps them in a
 * DialogConfirmBinding. It then builds and shows a separate themed Dialog from ownerContext
 * instead of calling super.show, and wires the two buttons to that inner dialog.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.ai.chat5.R
import databinding.DialogConfirmBinding
import history.ChatHistoryFactory
import app.search.ui.SearchActivityFactory

@Suppress("DEPRECATION")
class ConfirmDialog : Dialog {
    val ownerContext: Context
    val variant: Int
    val onConfirm: Function0<*>

    constructor(context: Context, onConfirm: ChatHistoryFactory) : super(context) {
        variant = 0
        this.ownerContext = context
        this.onConfirm = onConfirm
    }

    constructor(context: Context, onConfirm: SearchActivityFactory) : super(context) {
        variant = 1
        this.ownerContext = context
        this.onConfirm = onConfirm
    }

    /**
     * Both stay null until show succeeds, and each successful show replaces both.
     */
    var binding: ViewBinding? = null
    var dialog: Dialog? = null

    override fun show() {
        // Each variant inflates its own layout
        val view = layoutInflater.inflate(
            when (variant) {
                // Only 0 picks the history layout; 1 and any other value fall through to the
                // search layout.
                0 -> R.layout.dialog_confirm_history
                else -> R.layout.dialog_confirm_search
            }, null, false
        )
        // Id reported if a required view is missing
        var missingId = R.id.btnCancel
        val negativeView = ViewBindings.findChildViewById(view, R.id.btnCancel) as AppCompatTextView?
        if (negativeView != null) {
            // Each check first sets missingId to the id it is about to look up, so the error below
            // names the first absent view. For example, with btnCancel found and btnConfirm
            // absent, the message reports btnConfirm.
            missingId = R.id.btnConfirm
            val positiveView = ViewBindings.findChildViewById(view, R.id.btnConfirm) as AppCompatTextView?
            if (positiveView != null) {
                missingId = R.id.layoutButtons
                if (ViewBindings.findChildViewById(view, R.id.layoutButtons) as LinearLayoutCompat? != null) {
                    missingId = R.id.tvTitle
                    if (ViewBindings.findChildViewById(view, R.id.tvTitle) as AppCompatTextView? != null) {
                        // layoutButtons and tvTitle are only checked for presence; the binding
                        // keeps the root, both buttons and the variant.
                        binding = DialogConfirmBinding(view as FrameLayout, negativeView, positiveView, variant)
                        dialog = Dialog(ownerContext, R.style.ConfirmDialogTheme).apply {
                            setContentView((binding as DialogConfirmBinding).root)
                            window?.setBackgroundDrawableResource(R.drawable.bg_dialog_confirm)
                        }.also { it.show() }

                        (binding as DialogConfirmBinding).apply {
                            // Confirming runs onConfirm and then closes the dialog; the negative
                            // view only closes it.
                            positive.setOnClickListener {
                                onConfirm.invoke()
                                // onConfirm runs before dismiss, so if the callback throws, the
                                // dialog is not dismissed.
                                dialog?.dismiss()
                            }
                            negative.setOnClickListener { dialog?.dismiss() }
                        }
                        return
                    }
                }
            }
        }
        // getResourceName gives the package:type/entry form of the id, and the
        // NullPointerException makes a layout that lacks any required view fail at show time.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
