/*
 * Decides whether to offer the rate dialog. shouldShowRateDialog refuses once ratePromptShown is
 * set, then needs canShowRateDialog's elapsed-time check against lastTimeShowRate, then needs the
 * current session count to be in the remote-config session list. saveLastShownTime and
 * markRatePrompted write the values those checks read.
 */
package app.rating

import config.RemoteConfig
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object RateAppHelper : KoinComponent {
    /**
     * Resolved from Koin once, on first access, under a lock shared by all threads.
     */
    private val settingsLazy =
        lazy(
            LazyThreadSafetyMode.SYNCHRONIZED,
        ) {
            inject<AppSettings>().value
        }

    private val settings: AppSettings get() = settingsLazy.value

    var promptShown = false

    fun canShowRateDialog(): Boolean {
        val now = System.currentTimeMillis()
        val lastTime = settings.lastTimeShowRate
        return now - lastTime >= 1
    }

    fun saveLastShownTime() {
        settings.lastTimeShowRate = System.currentTimeMillis()
    }

    /** Records that the rate prompt was shown, so it is not offered again. */
    fun markRatePrompted() {
        settings.ratePromptShown = true
    }

    fun shouldShowRateDialog(): Boolean {
        if (settings.ratePromptShown) {
            return false
        } // user already saw theprompt
        if (!canShowRateDialog()) {
            return false
        }

        val sessionCount = settings.currentSession
        val ints = RemoteConfig.data.rateDialog.showRateSessions.parsePositiveInts()
        return ints.contains(sessionCount)
    }

    /**
     * For example " 3, x,0,7" gives [3, 7], and an empty string gives an empty list, so no session
     * matches.
     */
    fun String.parsePositiveInts(): List<Int> =
        this
            .split(",")
            .mapNotNull { it.trim().toIntOrNull() }
            .filter { it > 0 }
}
