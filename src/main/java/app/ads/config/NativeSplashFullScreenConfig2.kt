/*
 * Defines the N106_config_2 key, whose default JSON is Gson's serialisation of a
 * NativeOnboardingSettings built with no arguments, held in one static instance equal to any other
 * of its class.
 */
package app.ads.config

import app.ads.fullscreen.NativeOnboardingSettings
import com.google.gson.Gson

class NativeSplashFullScreenConfig2(name: String, json: String) : ConfigKey(name, json) {
    override fun equals(o: Any?) = o is NativeSplashFullScreenConfig2
    override fun hashCode() = 1002787525
    override fun toString() = "NativeSplashFullScreenConfig2"

    companion object {
        @JvmField val instance = NativeSplashFullScreenConfig2(
            name = "N106_config_2",
            json = Gson().toJson(
                NativeOnboardingSettings()
            )
        )
    }
}
