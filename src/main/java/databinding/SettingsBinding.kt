/*
 * Gives the settings screen typed access to its five tappable cards and to the label showing the
 * chosen language; getRoot returns the ConstraintLayout the fragment displays.
 */
package databinding

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView

/**
 * Binding of fragment_setting: the five setting cards and the current language's name.
 */
class SettingsBinding(
    private val rootView: ConstraintLayout,
    val btnLanguage: MaterialCardView,
    val btnPolicy: MaterialCardView,
    val btnRate: MaterialCardView,
    val btnShare: MaterialCardView,
    val btnTerms: MaterialCardView,
    val languageText: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
