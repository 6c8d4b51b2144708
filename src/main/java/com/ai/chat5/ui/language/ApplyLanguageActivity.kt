/*
 * Confirms a language chosen on an earlier screen. It binds the confirmation layout, shows the
 * passed language's flag and name, saves its code into app settings and starts the
 * applyLanguageSuccess coroutine. inflateBinding must succeed before setupContent, which reads the
 * bound views. The coroutine handle is kept in job so that onDestroy can cancel it, and the done
 * button just closes the screen.
 */
package com.ai.chat5.ui.language

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.util.UiHelpers
import base.BaseActivity
import com.ai.chat5.R
import com.ai.chat5.data.model.LanguageItem
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import databinding.ApplyLanguageBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.language.flow.applyLanguageSuccess

class ApplyLanguageActivity : BaseActivity<ApplyLanguageBinding>() {

    var job: Job? = null

    @Volatile
    var isTransitioningNext: Boolean = false

    /**
     * Looks up each required child in a fixed order and builds the binding only when all of them
     * are present. imgHeader and layoutHeader are checked for presence but not passed into the
     * binding. Any missing view falls through to the exception at the end.
     */
    override fun inflateBinding(inflater: LayoutInflater): ApplyLanguageBinding {
        val view = inflater.inflate(R.layout.activity_apply_language, null, false)
        // Tracks the view being looked up so a missing one can be reported by name
        var id = R.id.btnDone
        val btnDone = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
        if (btnDone != null) {
            id = R.id.imgFlag
            val imgFlag = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
            if (imgFlag != null) {
                id = R.id.imgHeader
                if ((ViewBindings.findChildViewById(view, id) as AppCompatImageView?) != null) {
                    id = R.id.imgIcon
                    val imgIcon = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
                    if (imgIcon != null) {
                        id = R.id.itemCard
                        val itemCard = ViewBindings.findChildViewById(view, id) as MaterialCardView?
                        if (itemCard != null) {
                            id = R.id.layoutHeader
                            if ((ViewBindings.findChildViewById(view, id) as LinearLayout?) != null) {
                                id = R.id.layoutContainer
                                val frameContainer = ViewBindings.findChildViewById(view, id) as FrameLayout?
                                if (frameContainer != null) {
                                    id = R.id.lottieView
                                    val lottieView = ViewBindings.findChildViewById(view, id) as LottieAnimationView?
                                    if (lottieView != null) {
                                        // The root is cast without a check, so a layout whose root
                                        // is not a RelativeLayout throws a ClassCastException here
                                        // instead of the named error.
                                        val root = view as RelativeLayout
                                        id = R.id.tvContent
                                        val tvTitle = ViewBindings.findChildViewById(view, id) as AppCompatTextView?
                                        if (tvTitle != null) {
                                            id = R.id.tvLanguageName
                                            val tvName = ViewBindings.findChildViewById(view, id) as AppCompatTextView?
                                            if (tvName != null) {
                                                return ApplyLanguageBinding(
                                                    root, btnDone, imgFlag, imgIcon, itemCard,
                                                    frameContainer, lottieView, tvTitle, tvName
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the lookup that failed, because it only moves on after a success; for
        // example, a missing imgFlag reports the resource name of R.id.imgFlag.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupContent(savedInstanceState: Bundle?) {
        UiHelpers.addPressEffect(binding.itemCard)

        // Without the extra, the flag and name keep whatever the layout shows and nothing is stored.
        intent.getParcelableExtra<LanguageItem>("ARG_LANGUAGE")?.let {
            binding.imgFlag.setImageResource(it.flagId)
            binding.tvName.text = it.name
            // Both settings are written as soon as the screen is set up, before any tap on done,
            // so the choice is kept however the screen is left.
            appSettings.languageCode = it.code
            appSettings.isLanguageSelected = true
        }

        // The coroutine runs in the activity's lifecycle scope, and its handle is stored so that
        // onDestroy can cancel it explicitly.
        job = lifecycleScope.launch { applyLanguageSuccess(this@ApplyLanguageActivity) }

        // Done only finishes this activity; the Lfo2 list screen that starts it has already
        // finished itself.
        binding.btnDone.setOnClickListener { finish() }
    }

    override fun onDestroy() {
        // Cancels applyLanguageSuccess before the base teardown runs; a null job is skipped.
        job?.cancel()
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_OFFSET = 0
    }
}
