/*
 * Presents a rating dialog and prepares an in-app review through the Play Core ReviewManager.
 * inflateBinding checks the dialog_rating layout for seven required views and builds a
 * RatingBinding. initViews sets the title, starts a review-flow request whose result
 * ReviewListener caches into reviewInfo, and wires the back-key, rating and submit handlers.
 * hostContext must be set before initViews runs, or no review request is made. onDone is the exit
 * callback used by both the back key and ReviewListener.
 */
package app.dialogs

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.actions.SubmitClickListener
import base.BaseRateDialog
import com.ai.chat5.R
import com.ai.chat5.utils.RatingBar
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import databinding.RatingBinding
import callbacks.RatingCallback as RatingSelectionListener

@Suppress("DEPRECATION")
class RatingDialogFragment : BaseRateDialog<RatingBinding>() {
    var hostContext: Context? = null
    /**
     * initViews and ReviewListener fill these in; reviewInfo stays null until the review-flow
     * request succeeds.
     */
    var reviewManager: ReviewManager? = null
    var reviewInfo: ReviewInfo? = null
    var onDone: () -> Any = {}
    var onRated: () -> Any = {}
    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.dialog_rating, null, false)
        // Id reported if a required view is missing
        var missingId = R.id.icon
        val icon = ViewBindings.findChildViewById(view, R.id.icon) as AppCompatImageView?
        if (icon != null) {
            missingId = R.id.imgRate
            val image = ViewBindings.findChildViewById(view, R.id.imgRate) as AppCompatImageView?
            if (image != null) {
                missingId = R.id.ratingBar
                val ratingBar = ViewBindings.findChildViewById(view, R.id.ratingBar) as RatingBar?
                if (ratingBar != null) {
                    missingId = R.id.tvLabel
                    val label = ViewBindings.findChildViewById(view, R.id.tvLabel) as AppCompatTextView?
                    if (label != null) {
                        missingId = R.id.tvSubmit
                        val submit = ViewBindings.findChildViewById(view, R.id.tvSubmit) as AppCompatTextView?
                        if (submit != null) {
                            missingId = R.id.tvNote
                            val note = ViewBindings.findChildViewById(view, R.id.tvNote) as AppCompatTextView?
                            if (note != null) {
                                missingId = R.id.tvTitle
                                val title = ViewBindings.findChildViewById(view, R.id.tvTitle) as AppCompatTextView?
                                if (title != null) {
                                    return RatingBinding(
                                        view as ConstraintLayout, icon, image, ratingBar, label, submit, note,
                                        title
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup failed; missingId then holds the first absent id,
        // e.g. tvSubmit when the four views before it were found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews(bundle: Bundle?) {
        val binding = requireBinding()
        // The title is two string resources joined by a single space.
        binding.title.text = getString(R.string.rate_title) + " " + getString(R.string.app_name)
        hostContext?.let {
            // Falls back to the given context when applicationContext is null.
            val appContext = it.applicationContext ?: it
            reviewManager = ReviewManagerFactory.create(appContext).apply {
                // requestReviewFlow yields a Task of ReviewInfo, and the cast lets it accept
                // ReviewListener, which is an OnCompleteListener of Any. Mode 0 makes that
                // listener cache the result.
                @Suppress("UNCHECKED_CAST")
                (requestReviewFlow() as Task<Any>).addOnCompleteListener(ReviewListener(this@RatingDialogFragment, 0))
            }
        }

        // Only the back key is consumed: it runs onDone, dismisses and returns true. Other keys
        // return false and keep their default handling. No listener is installed if dialog is null
        // here.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                onDone(); dismiss(); true
            } else false
        }

        // Mirror the icon for right-to-left layouts
        if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            binding.icon.scaleX = -1f
        } else {
            binding.icon.scaleX = 1f
        }

        binding.ratingBar.setRatingChangeListener(RatingSelectionListener(this))
        // Submit clicks go to a SubmitClickListener built with 7, the binding and this fragment.
        binding.submit.setOnClickListener(SubmitClickListener(7, binding, this))
    }
}
