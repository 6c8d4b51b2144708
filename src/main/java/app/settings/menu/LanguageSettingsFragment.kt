/*
 * Builds the settings screen binding by hand and wires up its five option cards. inflateBinding
 * checks each required child in a fixed order and returns a SettingsBinding only when all of them
 * exist. setupViews then reads that binding to show the chosen language name and to give every
 * card a press effect and a SettingsClickListener. Each listener reaches back into this fragment
 * for its binding, context and rateDialog.
 */
package app.settings.menu

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.dialogs.RatingDialogFragment
import app.util.UiHelpers
import com.ai.chat5.R
import repository.LanguageRepository
import base.BaseBindingFragment
import com.google.android.material.card.MaterialCardView
import databinding.SettingsBinding
import holders.ViewBindingHolder

class LanguageSettingsFragment : BaseBindingFragment<SettingsBinding>(){
    /**
     * Null until the rate card is first tapped; the listener then creates the dialog once and
     * reuses it on later taps.
     */
    var rateDialog: RatingDialogFragment? = null

    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBindingHolder {
        val view = layoutInflater.inflate(R.layout.fragment_setting, null, false)
        // id of the view being looked up, reported when it is missing
        var viewId = R.id.btnLanguage
        // Each nested check stops at the first missing view, so viewId still holds that view's id.
        // imgBanner and tvTitle are only checked for presence and are not passed into the binding.
        val btnLanguage: MaterialCardView? = ViewBindings.findChildViewById(view, R.id.btnLanguage)
        if (btnLanguage != null) {
            viewId = R.id.btnPolicy
            val btnPolicy: MaterialCardView? = ViewBindings.findChildViewById(view, R.id.btnPolicy)
            if (btnPolicy != null) {
                viewId = R.id.btnRate
                val btnRate: MaterialCardView? = ViewBindings.findChildViewById(view, R.id.btnRate)
                if (btnRate != null) {
                    viewId = R.id.btnShare
                    val btnShare: MaterialCardView? = ViewBindings.findChildViewById(view, R.id.btnShare)
                    if (btnShare != null) {
                        viewId = R.id.btnTerms
                        val btnTerms: MaterialCardView? = ViewBindings.findChildViewById(view, R.id.btnTerms)
                        if (btnTerms != null) {
                            viewId = R.id.imgBanner
                            if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgBanner) != null) {
                                // The root is cast only after the earlier children are found, so a
                                // root that is not a ConstraintLayout fails here with a cast error
                                // instead of the missing-view message.
                                val root = view as ConstraintLayout
                                viewId = R.id.tvLanguage
                                val languageText: AppCompatTextView? = ViewBindings.findChildViewById(view, R.id.tvLanguage)
                                if (languageText != null) {
                                    viewId = R.id.tvTitle
                                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle) != null) {
                                        return SettingsBinding(root, btnLanguage, btnPolicy, btnRate, btnShare, btnTerms, languageText)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name turns the numeric id into a
        // readable name for the error.
        val resourceName = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun shouldShowTabLayout() = true

    override fun setupViews(view: View) {
        // If no item matches the stored language code, the first item is shown; an empty items
        // list would make first() throw.
        val item = LanguageRepository.items.find { it.code == appSettings.languageCode } ?:
            LanguageRepository.items.first()
        binding.languageText.text = item.name

        UiHelpers.addPressEffect(binding.btnLanguage)
        UiHelpers.addPressEffect(binding.btnShare)
        UiHelpers.addPressEffect(binding.btnRate)
        UiHelpers.addPressEffect(binding.btnTerms)
        UiHelpers.addPressEffect(binding.btnPolicy)

        // Each card gets its own listener instance with this fragment as owner. The index given
        // here must match the branch SettingsClickListener runs for that card.
        binding.btnLanguage.setOnClickListener(SettingsClickListener(this, 0))
        binding.btnShare.setOnClickListener(SettingsClickListener(this, 1))
        binding.btnRate.setOnClickListener(SettingsClickListener(this, 2))
        binding.btnTerms.setOnClickListener(SettingsClickListener(this, 3))
        binding.btnPolicy.setOnClickListener(SettingsClickListener(this, 4))
    }
}
