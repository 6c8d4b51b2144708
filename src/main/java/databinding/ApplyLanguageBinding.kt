/*
 * Holds the apply-language screen's views, already found by its builder, since there is no inflate
 * here. The RelativeLayout root stays private and reaches callers as a plain View through getRoot,
 * while the card, flag, animation, icon and texts are open for the activity to update.
 */
package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView

/**
 * Binding of activity_apply_language, built by ApplyLanguageActivity.inflateBinding: the chosen
 * language's card, the loading animation that gives way to the success icon, and the status text.
 */
class ApplyLanguageBinding(
    private val rootView: RelativeLayout,
    val btnDone: AppCompatImageView,
    val imgFlag: AppCompatImageView,
    val imgSuccess: AppCompatImageView,
    val itemCard: MaterialCardView,
    val frameContainer: FrameLayout,
    val loading: LottieAnimationView,
    val tvStatus: AppCompatTextView,
    val tvName: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
