/*
 * Handles a completed Play review task for RatingDialogFragment. Mode 0 stores a successful
 * ReviewInfo on the owner and only logs failures. Any other mode ignores the task outcome: it
 * calls RateAppHelper.markRatePrompted, shows thanks_for_review as a long toast when hostContext
 * is set, then runs onDone and dismisses.
 */
package app.dialogs

import app.rating.RateAppHelper
import android.util.Log
import android.widget.Toast
import com.ai.chat5.R
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo

class ReviewListener(
    val owner: RatingDialogFragment,
    val mode: Int
) : OnCompleteListener<Any> {

    override fun onComplete(task: Task<Any>) {
        when (mode) {
            0 -> {
                if (task.isSuccessful) {
                    // The cast assumes the result type of the review-flow task and runs only on
                    // success.
                    val value = task.result as ReviewInfo
                    owner.reviewInfo = value
                    Log.d("RatingDialog", "ReviewInfo cached successfully")
                } else {
                    Log.e("RatingDialog", "Failed to cache ReviewInfo", task.exception)
                }
            }
            else -> {
                RateAppHelper.markRatePrompted()
                owner.hostContext?.let {
                    Toast.makeText(it, it.getString(R.string.thanks_for_review), Toast.LENGTH_LONG)
                        .show()
                }
                owner.onDone()
                owner.dismiss()
            }
        }
    }
}
