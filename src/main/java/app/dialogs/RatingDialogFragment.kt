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
import base.BaseRateDialog
import com.ai.chat5.utils.RatingBar
import com.google.android.gms.internal.measurement.x1_2
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import databinding.RatingBinding
import callbacks.RatingCallback as RatingSelectionListener

/**
 * Rating dialog. The owner sets hostContext and the callbacks before initViews runs.
 */
@Suppress("DEPRECATION")
class RatingDialogFragment : BaseRateDialog<RatingBinding>() {
    /**
     * When this is null at initViews, no review manager is built and reviewInfo stays null.
     */
    var hostContext: Context? = null
    var reviewManager: ReviewManager? = null
    var reviewInfo: ReviewInfo? = null
    var onDone: () -> Any = {}
    var onRated: () -> Any = {}
    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(2131558478, null, false)
        // Id reported if a required view is missing
        var missingId = 2131362146
        val icon = x1_2.f(2131362146, view) as AppCompatImageView?
        if (icon != null) {
            // missingId moves ahead of each lookup, so the exception names the first view not
            // found.
            missingId = 2131362162
            val image = x1_2.f(2131362162, view) as AppCompatImageView?
            if (image != null) {
                missingId = 2131362533
                val ratingBar = x1_2.f(2131362533, view) as RatingBar?
                if (ratingBar != null) {
                    missingId = 2131362698
                    val label = x1_2.f(2131362698, view) as AppCompatTextView?
                    if (label != null) {
                        missingId = 2131362710
                        val submit = x1_2.f(2131362710, view) as AppCompatTextView?
                        if (submit != null) {
                            missingId = 2131362711
                            val note = x1_2.f(2131362711, view) as AppCompatTextView?
                            if (note != null) {
                                missingId = 2131362719
                                val title = x1_2.f(2131362719, view) as AppCompatTextView?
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
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews(bundle: Bundle?) {
        val binding = requireBinding()
        // The title joins two string resources with one space between them.
        binding.title.text = getString(2131886824) + " " + getString(2131886122)
        hostContext?.let {
            // Falls back to the host context itself when applicationContext is null.
            val appContext = it.applicationContext ?: it
            reviewManager = ReviewManagerFactory.create(appContext).apply {
                // The review info is requested as soon as the views are set up; ReviewListener in
                // mode 0 stores the result in reviewInfo.
                @Suppress("UNCHECKED_CAST")
                (requestReviewFlow() as Task<Any>).addOnCompleteListener(ReviewListener(this@RatingDialogFragment, 0))
            }
        }

        // Back calls onDone before dismissing. Returning true consumes the key; any other key
        // returns false and passes through.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                onDone(); dismiss(); true
            } else false
        }

        // Mirror the icon for right-to-left layouts
        if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            binding.icon.scaleX = -1f
        } else {
            // Reset to 1 so a left-to-right layout never keeps the mirrored scale.
            binding.icon.scaleX = 1f
        }

        // Rating changes are handled by RatingSelectionListener, which is given this fragment.
        binding.ratingBar.setRatingChangeListener(RatingSelectionListener(this))
        // The submit handler receives both the binding and this fragment.
        binding.submit.setOnClickListener(com.google.android.material.snackbar.a_2(7, binding, this))
    }
}
