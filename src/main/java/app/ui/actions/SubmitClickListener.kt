/*
 * One listener class serves three screens: kind 1 passes the chat input's text to
 * ChatActivity.sendMessage, kind 7 picks between the Play in-app review and a thank-you toast, and
 * every other kind submits a report. first and second are cast per kind, so a mismatched pair
 * throws ClassCastException on click.
 */
package app.ui.actions

import android.app.Activity
import android.view.View
import android.widget.Toast
import app.dialogs.RatingDialogFragment
import app.dialogs.ReportFragment
import app.dialogs.ReviewListener
import binding.CardItemBinding
import com.ai.chat5.R
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import databinding.ActivityChatBinding
import databinding.RatingBinding

/**
 * Click handlers chosen by kind: 1 sends the chat input (first = ActivityChatBinding, second = ChatActivity),
 * 7 submits the rating (first = RatingBinding, second = RatingDialogFragment), 8 submits the report
 * (first = ReportFragment, second = its CardItemBinding).
 */
class SubmitClickListener(
    private val kind: Int,
    private val first: Any,
    private val second: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                val binding = first as ActivityChatBinding
                (second as com.ai.chat5.ui.chat.activity.ChatActivity).sendMessage(binding.messageInput.text.toString())
            }
            7 -> {
                val binding = first as RatingBinding
                val dialog = second as RatingDialogFragment
                // Four stars and up take this branch: a rating of 4 asks for a review, a 3 gets
                // the toast.
                if (binding.ratingBar.ratingCount >= 4) {
                    // A high rating asks Play for the in-app review; when it can't be shown (no
                    // review info yet), the flow finishes the same way at once.
                    val manager = dialog.reviewManager
                    val info = dialog.reviewInfo
                    val activity = dialog.hostContext as? Activity
                    @Suppress("UNCHECKED_CAST")
                    val flow = if (manager != null && info != null && activity != null) {
                        manager.launchReviewFlow(activity, info) as Task<Any>
                    } else {
                        // A task that has already completed, so ReviewListener runs just as it
                        // would after the real flow.
                        Tasks.forResult<Any>(null)
                    }
                    flow.addOnCompleteListener(ReviewListener(dialog, 1))
                } else {
                    // A low rating only thanks the user and closes.
                    Toast.makeText(dialog.requireContext(), dialog.getString(R.string.thanks_for_review), Toast.LENGTH_LONG).show()
                    dialog.onRated()
                    dialog.dismiss()
                }
            }
            else -> {
                // Reached for every kind other than 1 and 7, not only 8.
                val fragment = first as ReportFragment
                val binding = second as CardItemBinding
                // "Other" sends the typed text; no reason picked (or nothing typed) asks for one.
                val reason = if (fragment.selectedReason == "Other") {
                    // Trimmed, so "  spam " is sent as "spam" and spaces alone count as nothing
                    // typed.
                    binding.edtReportReason.text.toString().trim()
                } else {
                    // A null selection becomes an empty reason, which the check below catches.
                    fragment.selectedReason.orEmpty()
                }
                if (reason.isEmpty()) {
                    Toast.makeText(fragment.requireContext(), fragment.getString(R.string.chatui_report_pick_reason), Toast.LENGTH_SHORT).show()
                    // Returns with the dialog still open so the user can give a reason.
                    return
                }
                // With no reporter set, the report goes nowhere, yet the dialog still closes.
                fragment.reporter?.invoke(reason)
                fragment.dismiss()
            }
        }
    }
}
