/*
 * Wraps one SharedPreferences and a map of fetched values keyed by ConfigKey.name.
 */
package app.remoteconfig

import android.content.SharedPreferences
import app.ads.config.ConfigKey

/**
 * Hands fetched remote values to a config: storeValue writes the value fetched for a key into the
 * config's SharedPreferences; a key with no fetched value keeps what is stored (or its default).
 */
class RemoteConfigClient(private val prefs: SharedPreferences, private val values: Map<String, String>) {
    fun storeValue(key: ConfigKey) {
        // A key missing from the map writes nothing; apply updates memory at once and disk later.
        values[key.name]?.let { prefs.edit().putString(key.name, it).apply() }
    }
}
