/*
 * Defines the N109_config_1 config key, whose default JSON is a NamedAdPlacement for the
 * native_medium_media_left_cta_bottom placement with two ad unit ids.
 */
package app.ads.config

import app.ads.model.AdUnitId
import app.ads.model.NamedAdPlacement
import com.google.gson.Gson

class NativeFeatureConfig(name: String, json: String) : ConfigKey(name, json) {
    /**
     * Equality ignores name and JSON, so all instances are equal and share the constant hash code
     * below.
     */
    override fun equals(o: Any?) = o is NativeFeatureConfig
    override fun hashCode() = -329284561
    override fun toString() = "NativeFeatureConfig"

    companion object {
        @JvmField val instance = NativeFeatureConfig(
            name = "N109_config_1",
            json = Gson().toJson(
                NamedAdPlacement(
                    placement = "native_medium_media_left_cta_bottom",
                    adUnits = listOf(
                        AdUnitId(unitId = "ca-app-pub-0000000000000000/0000000007"),
                        AdUnitId(unitId = "ca-app-pub-0000000000000000/0000000008")
                    )
                )
            )
        )
    }
}
