package app.settings.menu

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialogs.RatingDialogFragment
import repository.LanguageRepository
import base.BaseBindingFragment
import com.google.android.gms.internal.measurement.x1_2
import com.google.android.material.card.MaterialCardView
import databinding.SettingsBinding
import holders.ViewBindingHolder

/**
 * Settings screen. It keeps the rating dialog across taps so that only one instance is created.
 */
class LanguageSettingsFragment : BaseBindingFragment<SettingsBinding>(){
    var rateDialog: RatingDialogFragment? = null

    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBindingHolder {
        // Inflated with no parent and attachToRoot false, so the returned view is the layout root
        // that is cast to ConstraintLayout below.
        val view = layoutInflater.inflate(2131558489, null, false)
        // id of the view being looked up, reported when it is missing
        var viewId = 2131361952
        // Each lookup sets viewId first, so the exception names the first missing view. The order
        // of these checks decides which view is reported.
        val btnLanguage: MaterialCardView? = x1_2.f(2131361952, view)
        if (btnLanguage != null) {
            viewId = 2131361957
            val btnPolicy: MaterialCardView? = x1_2.f(2131361957, view)
            if (btnPolicy != null) {
                viewId = 2131361962
                val btnRate: MaterialCardView? = x1_2.f(2131361962, view)
                if (btnRate != null) {
                    viewId = 2131361969
                    val btnShare: MaterialCardView? = x1_2.f(2131361969, view)
                    if (btnShare != null) {
                        viewId = 2131361971
                        val btnTerms: MaterialCardView? = x1_2.f(2131361971, view)
                        if (btnTerms != null) {
                            viewId = 2131362155
                            // This view and the last one checked must exist, but neither is passed
                            // to SettingsBinding.
                            if (x1_2.f<AppCompatImageView>(2131362155, view) != null) {
                                val root = view as ConstraintLayout
                                viewId = 2131362701
                                val languageText: AppCompatTextView? = x1_2.f(2131362701, view)
                                if (languageText != null) {
                                    viewId = 2131362719
                                    if (x1_2.f<AppCompatTextView>(2131362719, view) != null) {
                                        return SettingsBinding(root, btnLanguage, btnPolicy, btnRate, btnShare, btnTerms, languageText)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun shouldShowTabLayout() = true

    override fun setupViews(view: View) {
        // Falls back to the first catalog entry when no entry matches the stored code. first()
        // throws if the catalog is empty.
        val item = LanguageRepository.items.find { it.code == appSettings.languageCode } ?:
            LanguageRepository.items.first()
        binding.languageText.text = item.name

        x1_2.r(binding.btnLanguage)
        x1_2.r(binding.btnShare)
        x1_2.r(binding.btnRate)
        x1_2.r(binding.btnTerms)
        x1_2.r(binding.btnPolicy)

        // These indexes must match SettingsClickListener. Index 4 has no branch of its own and
        // takes the else branch, which opens the policy page.
        binding.btnLanguage.setOnClickListener(SettingsClickListener(this, 0))
        binding.btnShare.setOnClickListener(SettingsClickListener(this, 1))
        binding.btnRate.setOnClickListener(SettingsClickListener(this, 2))
        binding.btnTerms.setOnClickListener(SettingsClickListener(this, 3))
        binding.btnPolicy.setOnClickListener(SettingsClickListener(this, 4))
    }
}
