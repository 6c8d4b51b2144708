/*
 * Defines the splash_timeout key, whose default JSON is Gson's serialisation of a
 * SplashTimeoutSettings built with no arguments, kept in one static instance.
 */
package app.ads.config

import app.ads.timing.SplashTimeoutSettings
import com.google.gson.Gson

class SplashTimeoutConfig(name: String, json: String) : ConfigKey(name, json) {
    override fun equals(o: Any?) = o is SplashTimeoutConfig
    override fun hashCode() = 659227146
    override fun toString() = "SplashTimeoutConfig"

    companion object {
        @JvmField val instance = SplashTimeoutConfig(
            name = "splash_timeout",
            json = Gson().toJson(
                SplashTimeoutSettings()
            )
        )
    }
}
