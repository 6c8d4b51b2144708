/*
 * Holds the views of the rating dialog's layout as typed properties so callers need no lookups;
 * getRoot hands back the ConstraintLayout that contains them all, which is what the dialog sets as
 * its content.
 */
package databinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.ai.chat5.utils.RatingBar

/**
 * Binding of dialog_rating: the arrow icon, the emoji image, the stars, the suggestion label, the
 * submit button, the status note and the title.
 */
class RatingBinding(
    private val rootView: ConstraintLayout,
    val icon: AppCompatImageView,
    val image: AppCompatImageView,
    val ratingBar: RatingBar,
    val label: AppCompatTextView,
    val submit: AppCompatTextView,
    val note: AppCompatTextView,
    val title: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
