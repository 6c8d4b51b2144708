/*
 * Runs a splash screen that loads a native ad and then moves on to the main or language screen.
 * setupContent launches NativeAdDisplayJob once per creation, and each onResume launches a
 * SplashTimeoutJob that onPause cancels. Both jobs are held in fields, so launching one again
 * first cancels the previous one. The ad, button and navigation methods are public, and the jobs
 * and listeners are given this activity as an argument. navigateToNextScreen always ends with
 * finish(), so the splash does not stay on the back stack.
 */
package com.ai.chat5.ads.splash

import app.ads.timing.TimedAdUnit
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.nativead.NativeAdRequest
import base.BaseActivity
import com.ai.chat5.R
import com.ai.chat5.data.model.LanguageScreenType
import com.ai.chat5.ui.MainActivity
import com.ai.chat5.ui.language.Language1Activity
import com.ai.chat5.ui.language.Language2Activity
import com.ai.chat5.ui.language.LanguageLoadingActivity
import app.ads.config.RemoteAdsConfig
import databinding.ActivitySplashBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import repository.LanguageRepository
import listeners.FinishRateListener
import mediation.MediationLayout
import app.nativead.NativeAdManager
import app.splash.NativeAdDisplayJob
import app.splash.SplashClickListener
import app.splash.SplashTimeoutJob
import app.splash.ViewRunnable

/**
 * Splash screen that shows a native ad and then opens the main screen or the language screen.
 */
@SuppressLint("CustomSplashScreen")
class NativeSplashActivity : BaseActivity<ActivitySplashBinding>() {

    /**
     * FinishRateListener acts as the lazy initializer, so it runs only on the first read of value.
     */
    val lazyState = lazy(FinishRateListener(this, 1))
    /**
     * Holds the job launched by the current onResume, so the next resume or pause can cancel it.
     */
    private var resumeJob: Job? = null
    /**
     * Holds the job launched by setupContent, so a later call replaces it instead of running a
     * second one.
     */
    private var createJob: Job? = null
    /**
     * Selects the shorter delay in onResume, and setupContent resets it to false.
     */
    var warmStart = false

    override fun inflateBinding(layoutInflater: LayoutInflater) = ActivitySplashBinding.inflate(layoutInflater)

    override fun onResume() {
        super.onResume()

        // Cancels first, so repeated resumes never leave two timeout jobs running at once.
        resumeJob?.cancel()
        // Passes 7_000 when warmStart is true and 8_000 otherwise.
        val splashTimeoutJob = SplashTimeoutJob(if (warmStart) 7_000L else 8_000L, this)
        resumeJob = lifecycleScope.launch(block = splashTimeoutJob)
    }

    override fun onPause() {
        super.onPause()

        // Stops the job while the screen is not in the foreground, and the next onResume starts a
        // new one.
        resumeJob?.cancel()
    }
    // ─────────────────────────────────────────────────────────────────────────
    // initView
    // ─────────────────────────────────────────────────────────────────────────

    override fun setupContent(savedInstanceState: Bundle?) {
        warmStart = false
        createJob?.cancel()
        // The job receives this activity, and lifecycleScope cancels it when the activity is
        // destroyed.
        createJob = lifecycleScope.launch(block = NativeAdDisplayJob(this))
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Button bar click listeners
    // ─────────────────────────────────────────────────────────────────────────

    fun setupClickListeners() {
        // Any exception thrown while wiring the buttons is swallowed, and the later buttons are
        // then left unwired.
        runCatching {
            // findViewById returns null when the ad layout has no such view, and the safe calls
            // then skip it.
            val backBtn = binding.frAds.findViewById<View>(R.id.btnBack)
            backBtn?.setOnClickListener(SplashClickListener(this, 0))

            val privacyBtn = binding.frAds.findViewById<View>(R.id.btnAgree)
            // The runnable is posted with a 3,000 ms delay and is skipped when the view is
            // missing.
            privacyBtn?.postDelayed(ViewRunnable(0, privacyBtn), 3_000)
            privacyBtn?.setOnClickListener(SplashClickListener(this, 1))
        }
    }

    /**
     * The layout argument goes only into the mediation layout list, while the request itself
     * always uses item_native_loaded_facebook.
     */
    fun loadNativeAd(testIds: List<String>, removedIds: Boolean, layout: Int): NativeAdManager =
        NativeAdManager(this, owner = this, config = NativeAdRequest(testIds.firstOrNull().orEmpty(), removedIds, R.layout.item_native_loaded_facebook).apply {
            // An empty testIds gives an empty primary id, and the whole list is still set as the
            // unit ids.
            this.adUnitIds = testIds
            mediationLayouts = listOf(MediationLayout(layout))
        }).apply {
            // Both flags are set to true on every manager this method builds.
            showShimmer = true
            autoReload = true
        }

    fun navigateToNextScreen() {
        // When a language is already saved, the language screens are skipped entirely.
        if (appSettings.isLanguageSelected)
            startActivity(Intent(this, MainActivity::class.java))
        else {
            // Clears every default and chosen mark, so the language screen opens with nothing
            // preselected.
            LanguageRepository.items.forEach { lang ->
                lang.isDefault = false
                lang.isChoose = false
            }

            // The remote flag picks Loading when enabled and Lfo1 otherwise.
            val screenType = if (RemoteAdsConfig.getInstance().appSettingsConfig.enable)
                LanguageScreenType.Loading
            else LanguageScreenType.Lfo1

            // Maps each screen type to its activity class, and the same type is sent along as an
            // extra.
            val clazz = when (screenType) {
                is LanguageScreenType.Lfo1 -> Language1Activity::class.java
                is LanguageScreenType.Lfo2 -> Language2Activity::class.java
                is LanguageScreenType.Loading -> LanguageLoadingActivity::class.java
            }

            // Create an intent to navigate to LanguageActivity
            val intent = Intent(this, clazz).apply {
                // Pass the screen type to the next activity using an intent extra
                putExtra("ARG_SCREEN_TYPE", screenType)
            }

            // Start the intent to navigate
            startActivity(intent)
        }
        // Runs after both branches, so the splash closes whichever screen was opened.
        finish()
    }

    companion object {
        /**
         * Stored statically, so the value is shared by every instance and outlives any single
         * activity.
         */
        @JvmField
        var adHolder: TimedAdUnit? = null
    }
}
