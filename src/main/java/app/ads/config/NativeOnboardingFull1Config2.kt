/*
 * Defines the N107_config_2 key, whose default JSON is Gson's serialisation of a
 * NativeOnboardingSettings built with no arguments, held in one static instance equal to any other
 * of its class.
 */
package app.ads.config

import app.ads.fullscreen.NativeOnboardingSettings
import com.google.gson.Gson

class NativeOnboardingFull1Config2(name: String, json: String) : ConfigKey(name, json) {
    override fun equals(o: Any?) = o is NativeOnboardingFull1Config2
    override fun hashCode() = -592512878
    override fun toString() = "NativeOnboardingFull1Config2"

    companion object {
        @JvmField val instance = NativeOnboardingFull1Config2(
            name = "N107_config_2",
            json = Gson().toJson(
                NativeOnboardingSettings()
            )
        )
    }
}
