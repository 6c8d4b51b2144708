/*
 * Holds the language list screen's done button, native-ad frame with its shimmer binding, progress
 * row with its indicator, and the language list, all supplied by the builder.
 */
package databinding

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.progressindicator.LinearProgressIndicator

/** Binding of activity_language, built by LanguageActivity.inflateBinding. */
class LanguageBinding(
    private val rootView: ConstraintLayout,
    val btnDone: AppCompatImageView,
    val flNativeAd: FrameLayout,
    val llProgress: LinearLayoutCompat,
    val progressBar: LinearProgressIndicator,
    val rvLanguage: RecyclerView,
    val includeShimmer: ButtonBarBinding,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
