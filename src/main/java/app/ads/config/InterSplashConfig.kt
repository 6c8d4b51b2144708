/*
 * Defines the I101_config_1 config key, whose default JSON is an InterstitialAdConfig with a 45000
 * ms total timeout and two timed ad units of 30000 ms each.
 */
package app.ads.config

import app.ads.timing.InterstitialAdConfig
import app.ads.timing.TimedAdUnit
import com.google.gson.Gson

class InterSplashConfig(name: String, json: String) : ConfigKey(name, json) {
    /**
     * Any two instances are equal regardless of name or JSON, and the constant hash code keeps
     * that consistent.
     */
    override fun equals(o: Any?) = o is InterSplashConfig
    override fun hashCode() = -155459533
    override fun toString() = "InterSplashConfig"

    companion object {
        @JvmField val instance = InterSplashConfig(
            name = "I101_config_1",
            json = Gson().toJson(
                InterstitialAdConfig(
                    timeoutSumMs = 45000,
                    entries = listOf(
                        TimedAdUnit(timeoutMs = 30000, unitId = "ca-app-pub-0000000000000000/0000000005"),
                        TimedAdUnit(timeoutMs = 30000, unitId = "ca-app-pub-0000000000000000/0000000006")
                    )
                )
            )
        )
    }
}
