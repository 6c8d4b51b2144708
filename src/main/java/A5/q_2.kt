package A5

import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewManager

/**
 * Play's ReviewManager under its short name; s() asks for the ReviewInfo (requestReviewFlow).
 */
class q_2(manager: ReviewManager) : ReviewManager by manager {
    @Suppress("UNCHECKED_CAST")
    fun s(): Task<Any> = requestReviewFlow() as Task<Any>
}
