/*
 * Defines the I103_config_1 config key, whose default JSON is an InterstitialAdConfig with a 15000
 * ms total timeout over two timed ad units, 10000 ms plus 5000 ms.
 */
package app.ads.config

import app.ads.timing.InterstitialAdConfig
import app.ads.timing.TimedAdUnit
import com.google.gson.Gson

class InterOnboardingConfig(name: String, json: String) : ConfigKey(name, json) {
    /**
     * Any two instances are equal, hence the constant hash code; the same two unit ids also appear
     * in InterSplashConfig.
     */
    override fun equals(o: Any?) = o is InterOnboardingConfig
    override fun hashCode() = -1239584793
    override fun toString() = "InterOnboardingConfig"

    companion object {
        @JvmField val instance = InterOnboardingConfig(
            name = "I103_config_1",
            json = Gson().toJson(
                InterstitialAdConfig(
                    timeoutSumMs = 15000,
                    entries = listOf(
                        TimedAdUnit(timeoutMs = 10000, unitId = "ca-app-pub-0000000000000000/0000000005"),
                        TimedAdUnit(timeoutMs = 5000, unitId = "ca-app-pub-0000000000000000/0000000006")
                    )
                )
            )
        )
    }
}
