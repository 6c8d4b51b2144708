/*
 * Defines the language_loading_config key, whose default JSON is Gson's serialisation of an
 * AppSettingsConfig built with no arguments, kept as one static instance.
 */
package app.ads.config

import app.ads.language.AppSettingsConfig
import com.google.gson.Gson

class LanguageLoadingConfig(name: String, json: String) : ConfigKey(name, json) {
    override fun equals(o: Any?) = o is LanguageLoadingConfig
    override fun hashCode() = -1152657196
    override fun toString() = "LanguageLoadingConfig"

    companion object {
        @JvmField val instance = LanguageLoadingConfig(
            name = "language_loading_config",
            json = Gson().toJson(
                AppSettingsConfig()
            )
        )
    }
}
