/*
 * Defines the A101_config_1 config key, whose default JSON is Gson's serialisation of an AdRuleSet
 * holding two ad unit ids.
 */
package app.ads.config

import app.ads.model.AdUnitId
import app.ads.rules.AdRuleSet
import com.google.gson.Gson

class AppOpenConfig(name: String, json: String) : ConfigKey(name, json) {
    /**
     * Every AppOpenConfig equals every other, whatever its name or JSON, so the hash code is a
     * fixed constant.
     */
    override fun equals(o: Any?) = o is AppOpenConfig
    override fun hashCode() = -1803600165
    override fun toString() = "AppOpenConfig"

    companion object {
        @JvmField val instance = AppOpenConfig(
            name = "A101_config_1",
            json = Gson().toJson(
                AdRuleSet(
                    adUnits = listOf(
                        AdUnitId(unitId = "ca-app-pub-0000000000000000/0000000001"),
                        AdUnitId(unitId = "ca-app-pub-0000000000000000/0000000002")
                    )
                )
            )
        )
    }
}
