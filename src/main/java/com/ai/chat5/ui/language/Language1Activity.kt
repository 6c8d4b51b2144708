/*
 * First language-list screen, which falls to the Lfo1 case of LanguageActivity. It logs a
 * first-open event and shows its native ad under the "native_language" key, binding the ad before
 * starting the load.
 */
package com.ai.chat5.ui.language

import analytics.EventLogger
import android.os.Bundle
import app.language.flow.Language1ComponentFactory
import app.nativeads.NativeAdBinder

class Language1Activity : LanguageActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val nativeAdBinder by lazy { Language1ComponentFactory(this, 0).invoke() as NativeAdBinder }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (appSettings.isFirstOpen) {
            EventLogger.logEvent("ufo_language")
        }
    }

    override fun loadNativeAd() {
        nativeAdBinder.bindAndShow("native_language")
        nativeAdBinder.load()
    }
}
