/*
 * Second language-list screen, the Lfo2 case in LanguageActivity, where the done button opens
 * ApplyLanguageActivity. It logs its own first-open event. Before binding and loading its native
 * ad, it may also preload an onboarding ad.
 */
package com.ai.chat5.ui.language

import analytics.EventLogger
import android.os.Bundle
import app.nativeads.AdPlacement
import app.language.flow.Language2ComponentFactory
import app.nativeads.NativeAdBinder
import app.nativeads.NativeAdPreloader
import app.ads.config.RemoteAdsConfig

class Language2Activity : LanguageActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val nativeAdBinder by lazy { Language2ComponentFactory(this, 0).invoke() as NativeAdBinder }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (appSettings.isFirstOpen) {
            EventLogger.logEvent("ufo_language_dup")
        }
    }

    override fun loadNativeAd() {
        val config = RemoteAdsConfig.getInstance()

        // Preloads the onboarding native ad when the config asks for it
        if (config.consentConfig.keepNative > 0) {
            // A zero or negative keepNative skips preloading; any positive value is passed to the
            // preloader as it is.
            NativeAdPreloader.createAndCacheNativeAd(
                this,
                AdPlacement.ONBOARDING,
                config.consentConfig.keepNative
            )
        }

        nativeAdBinder.bindAndShow("native_language_dup")
        nativeAdBinder.load()
    }
}
