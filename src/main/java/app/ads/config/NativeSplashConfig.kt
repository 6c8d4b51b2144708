/*
 * Defines the N101_config_1 config key, whose default JSON is a NamedAdPlacement for the
 * native_medium_media_left_cta_bottom placement with two ad unit ids.
 */
package app.ads.config

import app.ads.model.AdUnitId
import app.ads.model.NamedAdPlacement
import com.google.gson.Gson

class NativeSplashConfig(name: String, json: String) : ConfigKey(name, json) {
    /**
     * Equality ignores name and JSON, so all instances are equal and share the constant hash code
     * below.
     */
    override fun equals(o: Any?) = o is NativeSplashConfig
    override fun hashCode() = -1429233838
    override fun toString() = "NativeSplashConfig"

    companion object {
        @JvmField val instance = NativeSplashConfig(
            name = "N101_config_1",
            json = Gson().toJson(
                NamedAdPlacement(
                    placement = "native_medium_media_left_cta_bottom",
                    adUnits = listOf(
                        AdUnitId(unitId = "ca-app-pub-0000000000000000/0000000017"),
                        AdUnitId(unitId = "ca-app-pub-0000000000000000/0000000018")
                    )
                )
            )
        )
    }
}
