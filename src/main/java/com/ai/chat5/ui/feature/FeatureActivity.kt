/*
 * Shared base for the two feature-picking screens: it builds FeatureActivityBinding by hand from
 * activity_feature, shows a native ad, and lists CharacterRepository.features in a three-column
 * grid. The concrete subclass decides screenType, and that choice drives the differences. Feature2
 * opens MainActivity when its button is pressed and starts the grid at the shared scrollOffset.
 * Feature1 clears every feature's isSelected before showing the list. The ad binder and the
 * adapter are created lazily on first access.
 */
package com.ai.chat5.ui.feature

import androidx.viewbinding.ViewBindings
import app.feature.FeatureActivityLambda
import app.feature.FeatureAdapter

import app.nativeads.NativeAdBinder

import app.rating.CharacterRepository

import base.BaseActivity

import databinding.ButtonBarBinding
import databinding.FeatureActivityBinding

import decoration.SpacingItemDecoration

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ai.chat5.R
import com.ai.chat5.data.model.FeatureModel
import com.ai.chat5.data.model.FeatureScreenType
import com.ai.chat5.ui.MainActivity

abstract class FeatureActivity : BaseActivity<FeatureActivityBinding>() {

    /**
     * Built by invoking FeatureActivityLambda with selector 0, then cast to NativeAdBinder; the
     * cast throws if a different type comes back.
     */
    val nativeAd by lazy {
        FeatureActivityLambda(this, 0).invoke() as NativeAdBinder
    }

    val featureAdapter by lazy {
        FeatureActivityLambda(this, 1).invoke() as FeatureAdapter
    }

    /**
     * Only Feature2Activity gets Feature2; any other subclass, Feature1Activity included, gets
     * Feature1.
     */
    val screenType: FeatureScreenType by lazy {
        if (this is Feature2Activity) FeatureScreenType.Feature2 else FeatureScreenType.Feature1
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): FeatureActivityBinding {
        val view = layoutInflater.inflate(R.layout.activity_feature, null, false)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var id = R.id.btnContinue
        // The view with id btnContinue is the one kept as backButton.
        val backButton = ViewBindings.findChildViewById(view, R.id.btnContinue) as AppCompatTextView?
        if (backButton != null) {
            id = R.id.flNativeAd
            val adContainer = ViewBindings.findChildViewById(view, R.id.flNativeAd) as FrameLayout?
            if (adContainer != null) {
                id = R.id.layoutHeader
                if ((ViewBindings.findChildViewById(view, R.id.layoutHeader) as LinearLayout?) != null) {
                    // A root of any other type fails here with ClassCastException, not with the
                    // NullPointerException below.
                    val root = view as ConstraintLayout
                    id = R.id.rvFeature
                    val recyclerView = ViewBindings.findChildViewById(view, R.id.rvFeature) as RecyclerView?
                    if (recyclerView != null) {
                        id = R.id.shimmerNative
                        val buttonBarView = ViewBindings.findChildViewById(view, R.id.shimmerNative) as View?
                        if (buttonBarView != null) {
                            // The child with id shimmerNative is bound as the button bar.
                            val buttonBar = ButtonBarBinding.bind(buttonBarView)
                            return FeatureActivityBinding(root, backButton, adContainer, recyclerView, buttonBar)
                        }
                    }
                }
            }
        }
        // id still holds the last lookup tried, so a missing flNativeAd makes the message name
        // flNativeAd.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun loadNativeAd() {
        // The ad is bound under the placement key native_feature before load is called.
        nativeAd.bindAndShow("native_feature")
        nativeAd.load()
    }

    override fun setupContent(savedInstanceState: Bundle?) {
        binding.backButton.setOnClickListener {
            // Feature2's button ends the first-open flow on the main screen.
            if (screenType is FeatureScreenType.Feature2) startActivity(Intent(this, MainActivity::class.java))
            finish()
        }

        val layoutManager = GridLayoutManager(this, 3)
        if (screenType is FeatureScreenType.Feature2) {
            // The offset is negated, so with scrollOffset 120 item 0 sits 120 pixels above the
            // top; the scroll waits for the next layout pass.
            layoutManager.scrollToPositionWithOffset(0, scrollOffset * -1)
        }
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = featureAdapter
        // Spacing comes from dimen d6, converted to pixels.
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(resources.getDimensionPixelSize(R.dimen.d6)))

        // reset
        if(screenType is FeatureScreenType.Feature1) {
            (CharacterRepository.features as List<FeatureModel>).forEach {
                // The list is mutated in place, so the same instance submitted below shows every
                // item unselected; Feature2 keeps whatever flags the models already hold.
                it.isSelected = false
            }
        }

        featureAdapter.submitList(CharacterRepository.features)
    }

    companion object {
        /**
         * Held on the companion, so every instance shares this value for as long as the process
         * runs.
         */
        var scrollOffset = 0
    }
}
