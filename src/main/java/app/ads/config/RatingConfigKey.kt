/*
 * Defines the RATING_CONFIG key, whose default JSON is Gson's serialisation of a RatingConfig
 * built with no arguments, kept in one static instance.
 */
package app.ads.config

import app.ads.model.RatingConfig
import com.google.gson.Gson

class RatingConfigKey(name: String, json: String) : ConfigKey(name, json) {
    override fun equals(o: Any?) = o is RatingConfigKey
    override fun hashCode() = 519022286
    override fun toString() = "RatingConfigKey"

    companion object {
        @JvmField val instance = RatingConfigKey(
            name = "RATING_CONFIG",
            json = Gson().toJson(
                RatingConfig()
            )
        )
    }
}
