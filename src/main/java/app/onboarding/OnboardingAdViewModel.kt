/*
 * Holds shared onboarding state and logs one analytics event per page position and kind, only
 * while the app is on its first open. The maps record which positions were already logged, and
 * OnboardingFragment reads and sets loaded and nativeImpressionSent.
 */
package app.onboarding

import androidx.lifecycle.ViewModel
import analytics.EventLogger
import app.rating.AppSettings
import java.util.HashMap

class OnboardingAdViewModel(val preferenceHelper: AppSettings) : ViewModel() {

    var onboardingImpressionSent = false
    var nativeImpressionSent = false
    var loaded = false

    val onboardingImpressions = HashMap<Int, Boolean>()
    val nativeFullImpressions = HashMap<Int, Boolean>()

    fun trackImpression(position: Int, isNative: Boolean) {
        if (!preferenceHelper.isFirstOpen) return
        val map = if (isNative) nativeFullImpressions else onboardingImpressions
        if (map[position] == true) return
        map[position] = true
        // Event names are 1-based: position 0 logs ufo_onboarding_1.
        EventLogger.logEvent(
            if (isNative) {
                "ufo_native_full_screen_${position + 1}"
            } else {
                "ufo_onboarding_${position + 1}"
            }
        )
    }
}
