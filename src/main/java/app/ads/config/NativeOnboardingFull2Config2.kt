/*
 * Defines the N108_config_2 key, whose default JSON is Gson's serialisation of a
 * NativeOnboardingSettings built with no arguments, held in one static instance equal to any other
 * of its class.
 */
package app.ads.config

import app.ads.fullscreen.NativeOnboardingSettings
import com.google.gson.Gson

class NativeOnboardingFull2Config2(name: String, json: String) : ConfigKey(name, json) {
    override fun equals(o: Any?) = o is NativeOnboardingFull2Config2
    override fun hashCode() = 1150297457
    override fun toString() = "NativeOnboardingFull2Config2"

    companion object {
        @JvmField val instance = NativeOnboardingFull2Config2(
            name = "N108_config_2",
            json = Gson().toJson(
                NativeOnboardingSettings()
            )
        )
    }
}
