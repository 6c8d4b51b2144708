/*
 * Defines the N107_config_1 config key, whose default JSON is a NamedAdPlacement for the placement
 * "other" with two ad unit ids.
 */
package app.ads.config

import app.ads.model.AdUnitId
import app.ads.model.NamedAdPlacement
import com.google.gson.Gson

class NativeOnboardingFull1Config(name: String, json: String) : ConfigKey(name, json) {
    override fun equals(o: Any?) = o is NativeOnboardingFull1Config
    override fun hashCode() = 257981344
    override fun toString() = "NativeOnboardingFull1Config"

    companion object {
        /**
         * These are the same two unit ids as in NativeOnboardingFull2Config, and each file keeps
         * its own copy.
         */
        @JvmField val instance = NativeOnboardingFull1Config(
            name = "N107_config_1",
            json = Gson().toJson(
                NamedAdPlacement(
                    placement = "other",
                    adUnits = listOf(
                        AdUnitId(unitId = "ca-app-pub-0000000000000000/0000000015"),
                        AdUnitId(unitId = "ca-app-pub-0000000000000000/0000000016")
                    )
                )
            )
        )
    }
}
