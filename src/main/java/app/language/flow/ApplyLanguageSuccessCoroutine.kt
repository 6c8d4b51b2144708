/*
 * Plays the success step of the apply-language screen. After 1.5 s it swaps the loading view for
 * the success image and text, then after another 0.5 s it opens onboarding and finishes the
 * activity.
 */
package app.language.flow

import android.content.Intent
import com.ai.chat5.R
import com.ai.chat5.ui.language.ApplyLanguageActivity
import com.ai.chat5.ui.onboarding.OnboardingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import utils.DeviceChecks

suspend fun CoroutineScope.applyLanguageSuccess(activity: ApplyLanguageActivity) {
    delay(1500L)
    // Skips the UI work if the activity closed during the delay.
    if (activity.isFinishing || activity.isDestroyed) return
    with(activity.binding) {
        DeviceChecks.hide(loading)
        DeviceChecks.show(imgSuccess)
        tvStatus.text = activity.getString(R.string.all_succesful)
    }

    delay(500L)
    // Guard so onboarding is only opened once.
    if (!activity.isTransitioningNext) {
        activity.isTransitioningNext = true
        activity.startActivity(Intent(activity, OnboardingActivity::class.java))
        activity.finish()
    }
}
