package P5

/** Play's ReviewInfo under its short name. */
typealias a_2 = com.google.android.play.core.review.ReviewInfo
