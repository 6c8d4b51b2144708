/*
 * Builds LAST_PAGE + 1 onboarding fragments, each told its position and its ad flag through
 * arguments, hands them to a ViewPager2 adapter and mirrors the selected page into currentPosition
 * through a page-change callback. goToNextPage reads currentPosition to either move the pager one
 * page on or, past the last page, start Feature1Activity and close onboarding. onPageSelected
 * jumps the pager directly; the callback then brings currentPosition into line.
 */
package com.ai.chat5.ui.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.databinding.ActivityOnboardingBinding
import app.onboarding.OnboardingButtonMode
import app.onboarding.OnboardingFragment
import app.onboarding.OnboardingPage
import app.onboarding.OnboardingPagerAdapter
import base.BaseActivity
import com.ai.chat5.ui.feature.Feature1Activity

/**
 * The onboarding pages, one OnboardingFragment each. Next moves one page on, skip jumps to the last
 * page, and next on the last page goes on to the interest screen.
 */
class OnboardingActivity : BaseActivity<ActivityOnboardingBinding>() {

    /**
     * Written only by the page-change callback registered in setupContent; goToNextPage trusts it
     * instead of asking the pager.
     */
    var currentPosition = 0

    override fun inflateBinding(inflater: LayoutInflater): ActivityOnboardingBinding =
        ActivityOnboardingBinding.inflate(inflater)

    override fun setupContent(savedInstanceState: Bundle?) {
        // With LAST_PAGE = 2 this makes three pages, at positions 0, 1 and 2.
        val pages = (0..LAST_PAGE).map { position ->
            OnboardingPage(
                OnboardingFragment().apply { arguments = bundleOf(OnboardingFragment.ARG_POSITION to position) },
                shouldShowAd = { true },
            )
        }
        // A page whose ad is wanted loads it once it resumes.
        pages.forEach { it.fragment.requireArguments().putBoolean(OnboardingFragment.ARG_AD_VISIBLE, it.shouldShowAd()) }
        // The adapter receives only the fragments; the ad flag already travels inside each
        // fragment's arguments.
        binding.pager.adapter = OnboardingPagerAdapter(this, pages.mapTo(ArrayList<Fragment>()) { it.fragment })
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentPosition = position
            }
        })
    }

    fun goToNextPage() {
        if (currentPosition < LAST_PAGE) {
            // Setting currentItem fires the page-change callback, which then updates
            // currentPosition.
            binding.pager.currentItem = currentPosition + 1
        } else {
            // Example: currentPosition 2 is not below LAST_PAGE 2, so this branch runs; finish
            // keeps onboarding out of the back stack.
            startActivity(Intent(this, Feature1Activity::class.java))
            finish()
        }
    }

    /**
     * Moves the pager straight to any position, such as the last page; currentPosition follows
     * through the callback.
     */
    fun onPageSelected(position: Int) {
        binding.pager.currentItem = position
    }

    companion object {
        var buttonMode = OnboardingButtonMode.NEXT
        /**
         * Index of the last page; it also sizes the page list in setupContent.
         */
        const val LAST_PAGE = 2
    }
}
