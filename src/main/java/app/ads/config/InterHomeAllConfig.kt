/*
 * Defines the I102_config_1 config key, whose default JSON is Gson's serialisation of an
 * AdPlacement with no placement keys and one ad unit id.
 */
package app.ads.config

import app.ads.model.AdPlacement
import app.ads.model.AdUnitId
import com.google.gson.Gson

class InterHomeAllConfig(name: String, json: String) : ConfigKey(name, json) {
    /**
     * Equality depends only on the class, which matches the constant hash code below.
     */
    override fun equals(o: Any?) = o is InterHomeAllConfig
    override fun hashCode() = -679827526
    override fun toString() = "InterHomeAllConfig"

    companion object {
        @JvmField val instance = InterHomeAllConfig(
            name = "I102_config_1",
            json = Gson().toJson(
                AdPlacement(
                    placementKeys = emptyList(),
                    adUnits = listOf(
                        AdUnitId(unitId = "ca-app-pub-0000000000000000/0000000004")
                    )
                )
            )
        )
    }
}
