/*
 * Hosts a two-button dialog on BaseRateDialog. inflateBinding checks that the dialog_exit layout
 * holds btnCancel and btnExit, and binds them as primary and secondary. initViews attaches click
 * handlers that call the assignable callbacks, and onStart sizes the window.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import base.BaseRateDialog
import com.ai.chat5.R
import com.google.android.material.button.MaterialButton
import databinding.FragmentConfirmBinding

@Suppress("DEPRECATION")
class ConfirmFragment : BaseRateDialog<FragmentConfirmBinding>() {
    /**
     * Both default to no-ops, so a click before a caller assigns them does nothing.
     */
    var onPrimary: () -> Unit = {}
    var onSecondary: () -> Unit = {}
    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.dialog_exit, null, false)
        // Id reported if a required view is missing
        var missingId = R.id.btnCancel
        val primaryButton = ViewBindings.findChildViewById(view, R.id.btnCancel) as MaterialButton?
        if (primaryButton != null) {
            missingId = R.id.btnExit
            val secondaryButton = ViewBindings.findChildViewById(view, R.id.btnExit) as MaterialButton?
            if (secondaryButton != null) {
                return FragmentConfirmBinding(view as LinearLayout, primaryButton, secondaryButton)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The listeners read onPrimary and onSecondary at click time, so assigning them after
     * initViews still takes effect. The secondary button also closes the dialog.
     */
    override fun initViews(bundle: Bundle?) {
        requireBinding().apply {
            secondary.setOnClickListener { onSecondary(); dismiss() }
            // Unlike secondary, primary does not dismiss, so the dialog stays open after onPrimary
            // returns.
            primary.setOnClickListener { onPrimary() }
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs after super.onStart, where DialogFragment shows its dialog. The width is 90%
        // of the screen, e.g. 1080 px gives 972 px, and the height wraps the content.
        dialog?.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.90).toInt(),
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }
}
