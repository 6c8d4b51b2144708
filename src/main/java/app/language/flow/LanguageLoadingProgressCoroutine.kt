/*
 * Animates the loading screen's progress bar over about two seconds. It then stores the language
 * list's scroll offset in LanguageActivity.scrollOffset, opens the Lfo1 language screen without a
 * transition and finishes this screen.
 */
package app.language.flow

import com.ai.chat5.data.model.LanguageScreenType
import com.ai.chat5.ui.language.LanguageActivity
import com.ai.chat5.ui.language.LanguageLoadingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import navigation.ScreenNavigator

suspend fun CoroutineScope.runLoadingProgress(activity: LanguageLoadingActivity) {
    val duration = 2000L
    val steps = 100
    // With a 2000 ms duration and 100 steps, each step waits 20 ms; the range 0..100 has 101
    // values, so the loop takes about 2.02 s.
    val stepDelay = duration / steps
    // Fills the bar from 0 to steps over the whole duration, stopping if the scope is cancelled.
    (0..steps).forEach { progress ->
        if (!isActive) return
        activity.binding.progressBar.progress = progress
        delay(stepDelay)
    }
    activity.binding.progressBar.progress = steps
    LanguageActivity.scrollOffset = activity.binding.rvLanguage.computeVerticalScrollOffset()
    ScreenNavigator.open(activity, LanguageScreenType.Lfo1)
    activity.overridePendingTransition(0, 0)
    activity.finish()
}
