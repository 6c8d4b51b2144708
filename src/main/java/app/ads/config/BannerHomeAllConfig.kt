/*
 * Defines the B101_config_1 config key, whose default JSON is Gson's serialisation of an
 * AdUnitGroup holding one ad unit id.
 */
package app.ads.config

import app.ads.model.AdUnitGroup
import app.ads.model.AdUnitId
import com.google.gson.Gson

class BannerHomeAllConfig(name: String, json: String) : ConfigKey(name, json) {
    override fun equals(o: Any?) = o is BannerHomeAllConfig
    override fun hashCode() = 108103558
    override fun toString() = "BannerHomeAllConfig"

    companion object {
        @JvmField val instance = BannerHomeAllConfig(
            name = "B101_config_1",
            json = Gson().toJson(
                AdUnitGroup(
                    adUnits = listOf(
                        AdUnitId(unitId = "ca-app-pub-0000000000000000/0000000003")
                    )
                )
            )
        )
    }
}
