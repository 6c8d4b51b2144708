/*
 * Runs a cancellable delay, then moves the native splash activity onward.
 */
package app.splash

import com.ai.chat5.ads.splash.NativeSplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Leaves the splash screen once the time-out has elapsed
class SplashTimeoutJob(private val delayMillis: Long, private val activity: NativeSplashActivity) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMillis)
        // Skips navigation if the scope was cancelled by the time the delay ends.
        if (scope.isActive) {
            activity.navigateToNextScreen()
        }
    }
}
