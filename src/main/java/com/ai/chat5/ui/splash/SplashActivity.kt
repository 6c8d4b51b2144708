/*
 * Starts app-open ads when the remote config enables them, then, while started, handles
 * SplashViewModel's actions: ShowAdAction shows that ad and NavigateNextAction leaves for
 * NativeSplashActivity. The interstitial load is requested only when the ViewModel has not already
 * requested it. onSplashFinished is the one exit and returns at once once the activity is
 * finishing.
 */
package com.ai.chat5.ui.splash

import admob.AppOpenAdManager
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ads.config.RemoteAdsConfig
import app.splash.NavigateNextAction
import app.splash.ShowAdAction
import app.splash.SplashAdLifecycleObserver
import app.splash.SplashViewModel
import base.BaseActivity
import com.ai.chat5.R
import com.ai.chat5.ads.splash.NativeSplashActivity
import databinding.ActivitySplashBinding
import kotlinx.coroutines.launch

/**
 * The launcher: shows the splash with its native ad slot, tries the splash interstitial and moves
 * on to the native splash when the ad ends, fails or times out.
 */
@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity<ActivitySplashBinding>() {

    private val viewModel: SplashViewModel by viewModels()

    override fun inflateBinding(inflater: LayoutInflater) = ActivitySplashBinding.inflate(inflater)

    override fun setupContent(savedInstanceState: Bundle?) {
        // The ad frame's back button is hidden on the splash.
        binding.frAds.findViewById<View>(R.id.btnBack).visibility = View.GONE
        val appOpen = RemoteAdsConfig.getInstance().appOpenConfig
        // Only the unit ids go to the manager; when disabled, it is not initialised here.
        if (appOpen.enable) AppOpenAdManager.getInstance().init(application, appOpen.units.map { it.id })

        lifecycleScope.launch {
            // Handling stops when the activity stops and resumes from the same actions on the next
            // start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                for (action in viewModel.actions) {
                    when (action) {
                        is ShowAdAction -> viewModel.showAd(this@SplashActivity, action.ad)
                        is NavigateNextAction -> onSplashFinished("SplashViewModel")
                    }
                }
            }
        }
        // adRequested lives in the ViewModel, which outlives activity recreation, so a rotated
        // splash does not load a second ad.
        if (!viewModel.adRequested) viewModel.loadAd(true)
    }

    override fun loadNativeAd() {
        binding.flNativeAd.visibility = View.VISIBLE
        // Reading adLazy.value forces the lazy native-ad setup; the value itself is discarded.
        SplashAdLifecycleObserver(this, binding.flNativeAd, binding.shimmerLayout.shimmerContainerNative, this).adLazy.value
    }

    fun onSplashFinished(source: String) {
        // Stops the ad path and the navigate action from both starting the next screen.
        if (isFinishing) return
        startActivity(Intent(this, NativeSplashActivity::class.java))
        finish()
    }
}
