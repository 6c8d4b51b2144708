/*
 * Loading variant of the language list. It shows the progress row that LanguageActivity reveals
 * and drives it with runLoadingProgress, which runs only while the screen is resumed. It also logs
 * a first-open event and shows its native ad.
 */
package com.ai.chat5.ui.language

import analytics.EventLogger
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.language.flow.runLoadingProgress
import app.language.flow.LanguageLoadingComponentFactory
import app.nativeads.NativeAdBinder

class LanguageLoadingActivity : LanguageActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    var job: Job? = null

    private val nativeAdBinder by lazy { LanguageLoadingComponentFactory(this, 0).invoke() as NativeAdBinder }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (appSettings.isFirstOpen) {
            EventLogger.logEvent("ufo_language_loading")
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the progress coroutine whenever the screen leaves the foreground.
        job?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Cancelling first keeps at most one progress coroutine running; each resume starts a new
        // one.
        job?.cancel()
        job = lifecycleScope.launch { runLoadingProgress(this@LanguageLoadingActivity) }
    }

    override fun loadNativeAd() {
        nativeAdBinder.bindAndShow("native_language_loading")
        nativeAdBinder.load()
    }
}
