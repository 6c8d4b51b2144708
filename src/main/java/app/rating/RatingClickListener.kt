/*
 * Handles a click on one star of a RatingBar by setting the bar's rating, redrawing it, then
 * updating the rating dialog reached through the bar's listener. The rating picks the emoji image,
 * the title and status text, and whether the rate button and arrow show: ratings 1 to 3 show them
 * and 4 or 5 hide them. The listener must be a RatingCallback whose dialog is a
 * RatingDialogFragment, or the casts throw.
 */
package app.rating

import android.view.View
import callbacks.RatingCallback
import com.ai.chat5.R
import com.ai.chat5.utils.RatingBar
import app.dialogs.RatingDialogFragment
import net.ralmero.hide as gone
import net.ralmero.show as visible

class RatingClickListener(
    private val ratingBar: RatingBar,
    private val star: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // star counts from zero, so star 0 gives rating 1 and star 4 gives rating 5.
        val rating = star + 1
        ratingBar.apply {
            ratingCount = rating
            render()
        }

        // The listener carries the rating dialog whose views follow the chosen rating.
        val listener = ratingBar.listener ?: return
        val dialog = (listener as RatingCallback).dialog as RatingDialogFragment
        val ta = dialog.requireBinding()
        val tvRatingStatus = ta.note
        val tvRatingTitle = ta.title
        val arrowRight = ta.icon
        val btnRateApp = ta.label
        val cvImage = ta.image

        // A rating outside 1 to 5, such as 6 from star 5, matches no branch and leaves the dialog
        // views as they were.
        when (ratingBar.ratingCount) {
            1 -> {
                cvImage.setImageResource(R.drawable.emoji_1)
                btnRateApp.visible()
                arrowRight.visible()
                tvRatingTitle.text = dialog.getString(R.string.how_do_you_like_it)
                tvRatingStatus.text = dialog.getString(R.string.rating_status_1)
            }
            2 -> {
                cvImage.setImageResource(R.drawable.emoji_2)
                btnRateApp.visible()
                arrowRight.visible()
                tvRatingTitle.text = dialog.getString(R.string.how_do_you_like_it)
                tvRatingStatus.text = dialog.getString(R.string.rating_status_2)
            }

            3 -> {
                cvImage.setImageResource(R.drawable.emoji_3)
                btnRateApp.visible()
                arrowRight.visible()
                tvRatingTitle.text = dialog.getString(R.string.rating_title_3)
                tvRatingStatus.text = dialog.getString(R.string.rating_status_3)
            }

            // From 4 stars up, the rate button and arrow are hidden.
            4 -> {
                cvImage.setImageResource(R.drawable.emoji_4)
                btnRateApp.gone()
                arrowRight.gone()
                tvRatingTitle.text = dialog.getString(R.string.awesome)
                tvRatingStatus.text = dialog.getString(R.string.rating_status_4)
            }

            5 -> {
                cvImage.setImageResource(R.drawable.emoji_5)
                btnRateApp.gone()
                arrowRight.gone()
                tvRatingTitle.text = dialog.getString(R.string.rating_title_5)
                tvRatingStatus.text = dialog.getString(R.string.rating_status_5)
            }
        }
    }
}
