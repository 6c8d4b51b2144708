/*
 * Holds the language settings screen's back and done buttons and the language list; there is no
 * inflate, so the builder supplies each view.
 */
package databinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** Binding of activity_language_setting, built by LanguageSettingActivity.inflateBinding. */
class LanguageSettingBinding(
    private val rootView: ConstraintLayout,
    val btnBack: AppCompatImageView,
    val btnDone: AppCompatImageView,
    val rvLanguage: RecyclerView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
