package P5

import android.content.Context
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

/** Play's review-manager factory under its short name (ReviewManagerFactory.create). */
fun f_2(context: Context): ReviewManager = ReviewManagerFactory.create(context)
