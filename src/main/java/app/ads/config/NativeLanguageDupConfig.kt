/*
 * Defines the N104_config_1 config key, whose default JSON is a NamedAdPlacement for the
 * native_medium_media_left_cta_bottom placement with two ad unit ids.
 */
package app.ads.config

import app.ads.model.AdUnitId
import app.ads.model.NamedAdPlacement
import com.google.gson.Gson

class NativeLanguageDupConfig(name: String, json: String) : ConfigKey(name, json) {
    override fun equals(o: Any?) = o is NativeLanguageDupConfig
    override fun hashCode() = 979054720
    override fun toString() = "NativeLanguageDupConfig"

    companion object {
        /**
         * These are the same two unit ids as in NativeLanguageLoadingConfig, so changing one file
         * leaves the other unchanged.
         */
        @JvmField val instance = NativeLanguageDupConfig(
            name = "N104_config_1",
            json = Gson().toJson(
                NamedAdPlacement(
                    placement = "native_medium_media_left_cta_bottom",
                    adUnits = listOf(
                        AdUnitId(unitId = "ca-app-pub-0000000000000000/0000000011"),
                        AdUnitId(unitId = "ca-app-pub-0000000000000000/0000000012")
                    )
                )
            )
        )
    }
}
