/*
 * Shows a one-button AlertDialog whose button hands control back to the host through onClick.
 */
package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.ai.chat5.R

/**
 * Asks the user to allow full-screen notifications; the button runs onClick (the caller opens the
 * system setting) and closes the dialog.
 */
class FullScreenPromptDialog : DialogFragment() {

    /**
     * Set this before showing the dialog; the default does nothing, so an unset dialog just
     * closes.
     */
    var onClick: () -> Unit = {}

    /**
     * AlertDialog closes itself after a positive-button tap, so onClick does not need to dismiss
     * it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.full_screen_prompt_title)
            .setMessage(R.string.full_screen_prompt_message)
            .setPositiveButton(R.string.full_screen_prompt_allow) { _, _ -> onClick() }
            .create()
}
