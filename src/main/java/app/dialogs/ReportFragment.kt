/*
 * Shows a report dialog with five reason buttons, a free-text field, and submit and cancel
 * buttons. onCreateView inflates dialog_report, checks every required child, stores them in a
 * CardItemBinding and styles the window. onViewCreated then attaches ReasonClickListener
 * instances, which call selectReason or dismiss, plus a SubmitClickListener. selectReason records
 * the choice in selectedReason and keeps the button selection and text-field visibility in step
 * with it.
 */
package app.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.ui.actions.SubmitClickListener
import binding.CardItemBinding
import chat.activity.handlers.ChatActivityStringAction
import com.ai.chat5.R
import com.google.android.material.button.MaterialButton

class ReportFragment : DialogFragment() {
    var binding: CardItemBinding? = null
    var reporter: ChatActivityStringAction? = null
    /**
     * This stays null until a reason button is clicked and is not cleared when the view is
     * destroyed.
     */
    var selectedReason: String? = null


    fun selectReason(view: android.view.View, reason: String) {
        selectedReason = reason
        // binding!! throws if this runs before onCreateView or after onDestroyView.
        val currentBinding = binding!!
        val buttons = listOf(
            currentBinding.btnSensitive,
            currentBinding.btnSpam,
            currentBinding.btnPrivacy,
            currentBinding.btnCopyright,
            currentBinding.btnOther
        )
        // Clearing all five first leaves only the clicked view selected; for example, clicking
        // Spam after Privacy deselects Privacy.
        buttons.forEach { it.isSelected = false }
        view.isSelected = true
        // The text field shows only for the exact string "Other", which must match what
        // ReasonClickListener passes for index 4; any other reason hides it.
        binding!!.edtReportReason.visibility =
            if (reason == "Other") android.view.View.VISIBLE else android.view.View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View {
        val view = inflater.inflate(R.layout.dialog_report, container, false)
        // Id reported if a required view is missing
        var missingId = R.id.btnCopyright
        val copyrightButton = ViewBindings.findChildViewById(view, R.id.btnCopyright) as AppCompatButton?
        if (copyrightButton != null) {
            missingId = R.id.btnNegative
            val cancelButton = ViewBindings.findChildViewById(view, R.id.btnNegative) as MaterialButton?
            if (cancelButton != null) {
                missingId = R.id.btnOther
                val otherButton = ViewBindings.findChildViewById(view, R.id.btnOther) as AppCompatButton?
                if (otherButton != null) {
                    missingId = R.id.btnPrivacy
                    val privacyButton = ViewBindings.findChildViewById(view, R.id.btnPrivacy) as AppCompatButton?
                    if (privacyButton != null) {
                        missingId = R.id.btnReport
                        val submitButton = ViewBindings.findChildViewById(view, R.id.btnReport) as MaterialButton?
                        if (submitButton != null) {
                            missingId = R.id.btnSensitive
                            val sensitiveButton = ViewBindings.findChildViewById(view, R.id.btnSensitive) as AppCompatButton?
                            if (sensitiveButton != null) {
                                missingId = R.id.btnSpam
                                val spamButton = ViewBindings.findChildViewById(view, R.id.btnSpam) as AppCompatButton?
                                if (spamButton != null) {
                                    missingId = R.id.edtReportReason
                                    val reasonInput = ViewBindings.findChildViewById(view, R.id.edtReportReason) as EditText?
                                    if (reasonInput != null) {
                                        // The root cast requires the top view of dialog_report to
                                        // be a LinearLayout, or a ClassCastException is thrown.
                                        binding = CardItemBinding(
                                            view as LinearLayout, copyrightButton, cancelButton, otherButton,
                                            privacyButton, submitButton, sensitiveButton, spamButton, reasonInput, 1
                                        )
                                        // When the fragment has no dialog, the window styling is
                                        // skipped.
                                        dialog?.window?.apply {
                                            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                            // requestFeature must run before the window's content
                                            // is set, and the platform throws if it comes later;
                                            // this is why it is called while the view is still
                                            // being created.
                                            requestFeature(Window.FEATURE_NO_TITLE)
                                        }
                                        return binding!!.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached when any lookup fails; missingId names the first absent view, e.g.
        // btnOther when btnCopyright and btnNegative were found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the views so they are not held past the view lifecycle; any later selectReason
        // call would fail on binding!!.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // The width is 90% of the screen, e.g. 1440 px becomes 1296 px, and it is set after
        // super.onStart so it applies to the shown dialog window.
        dialog?.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.90).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val currentBinding = binding!!
        // Indexes 0 to 4 must follow the reason order in ReasonClickListener; the cancel button
        // uses 5, which falls to its dismiss branch.
        currentBinding.btnSensitive.setOnClickListener(ReasonClickListener(this, 0))
        currentBinding.btnSpam.setOnClickListener(ReasonClickListener(this, 1))
        currentBinding.btnPrivacy.setOnClickListener(ReasonClickListener(this, 2))
        currentBinding.btnCopyright.setOnClickListener(ReasonClickListener(this, 3))
        currentBinding.btnOther.setOnClickListener(ReasonClickListener(this, 4))
        currentBinding.btnSubmit.setOnClickListener(
            SubmitClickListener(8, this, currentBinding)
        )
        currentBinding.btnCancel.setOnClickListener(ReasonClickListener(this, 5))
    }
}
