/*
 * Shows a plain confirmation dialog with a title, a message and an OK button.
 */
package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.ai.chat5.R

/**
 * Thanks the user after a report has been sent.
 */
class ThanksDialogFragment : DialogFragment() {
    /**
     * Passing null as the OK listener means the tap only closes the dialog and runs nothing else.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.chatui_thanks_report_title)
            .setMessage(R.string.chatui_thanks_report_message)
            .setPositiveButton(android.R.string.ok, null)
            .create()
}
