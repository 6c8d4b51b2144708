/*
 * Holds the feature screen's text back button, native-ad frame, list and nested shimmer binding;
 * its builder supplies the views already found.
 */
package databinding

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** Binding of activity_feature, built by FeatureActivity.inflateBinding. */
class FeatureActivityBinding(
    private val rootView: ConstraintLayout,
    val backButton: AppCompatTextView,
    val flNativeAd: FrameLayout,
    val recyclerView: RecyclerView,
    val shimmerNative: ButtonBarBinding,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
