/*
 * Language picker that lists every repository language in stored order with no default flag, then
 * moves the check mark to the language code saved in app settings. The mark is moved on the
 * adapter's current list, so submitList runs first. Done and back each get a
 * LanguageSettingClickListener, and row taps go through a dispatcher as on the onboarding lists.
 */
package com.ai.chat5.ui.language

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import base.BaseActivity
import app.ui.dispatch.DispatchLambda
import com.ai.chat5.R
import databinding.LanguageSettingBinding
import languageflow.LanguageAdapter
import languageflow.LanguageSettingClickListener
import repository.LanguageRepository

class LanguageSettingActivity : BaseActivity<LanguageSettingBinding>() {

    private val adapter by lazy { LanguageAdapter() }

    // The chosen mark lives on the adapter's rows, so a tap selects through it.
    fun viewModel() = adapter

    /**
     * layoutHeader and tvAppName only need to exist; a missing view is reported by the name of the
     * ID left in id.
     */
    override fun inflateBinding(inflater: LayoutInflater): LanguageSettingBinding {
        val view = inflater.inflate(R.layout.activity_language_setting, null, false)
        // Tracks the view being looked up so a missing one can be reported by name
        var id = R.id.btnBack
        val btnBack = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
        if (btnBack != null) {
            id = R.id.btnDone
            val btnDone = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
            if (btnDone != null) {
                id = R.id.layoutHeader
                if ((ViewBindings.findChildViewById(view, id) as ConstraintLayout?) != null) {
                    val root = view as ConstraintLayout
                    id = R.id.rvLanguage
                    val rvLanguage = ViewBindings.findChildViewById(view, id) as RecyclerView?
                    if (rvLanguage != null) {
                        id = R.id.tvAppName
                        if ((ViewBindings.findChildViewById(view, id) as AppCompatTextView?) != null) {
                            return LanguageSettingBinding(root, btnBack, btnDone, rvLanguage)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun isBannerEnabled(): Boolean = true

    override fun setupContent(savedInstanceState: Bundle?) {
        binding.rvLanguage.adapter = adapter
        adapter.onItemSelected = DispatchLambda(this, 8)

        // Clears default flags that LanguageActivity may have set on these shared items, so none
        // is flagged as default here.
        LanguageRepository.items.forEach {
            it.isDefault = false
        }

        adapter.submitList(LanguageRepository.items)

        // Moves the check mark to the saved language
        val languageCode = appSettings.languageCode

        val defaultIndex = adapter.differ.currentList.indexOfFirst { it.isChoose }

        if (defaultIndex != -1) {
            // Only the first chosen row is cleared, and with none chosen nothing changes. Each
            // change notifies just that one row.
            adapter.differ.currentList[defaultIndex].isChoose = false
            adapter.notifyItemChanged(defaultIndex)
        }

        // If the saved code matches no item, no row ends up chosen. For example, a saved "de" with
        // de at index 4 checks row 4 only.
        val newIndex =
            adapter.differ.currentList.indexOfFirst { it.code == languageCode }

        if (newIndex != -1) {
            adapter.differ.currentList[newIndex].isChoose = true
            adapter.notifyItemChanged(newIndex)
        }

        binding.btnDone.setOnClickListener(LanguageSettingClickListener(this, 0))
        binding.btnBack.setOnClickListener(LanguageSettingClickListener(this, 1))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
