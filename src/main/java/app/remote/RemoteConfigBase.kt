/*
 * Subclasses name their SharedPreferences file and register keys in applyDefaults; every read goes
 * to that file, reached through the Koin-held Context.
 */
package app.remote

import android.content.Context
import android.content.SharedPreferences
import app.ads.config.ConfigKey
import app.remoteconfig.RemoteConfigClient
import org.koin.core.context.GlobalContext

/**
 * A remote config kept in SharedPreferences (file [preferencesName] ≡ [prefsName]): each key's
 * value is the stored string, or the key's default JSON while none is stored.
 */
abstract class RemoteConfigBase {
    open fun prefsName(): String = ""

    open val preferencesName: String
        get() = prefsName()

    open fun applyDefaults(remoteConfig: RemoteConfigClient) {}

    /**
     * Unless overridden, applying the remote config just applies the defaults.
     */
    open fun applyRemoteConfig(remoteConfig: RemoteConfigClient) = applyDefaults(remoteConfig)

    /**
     * Stores the fetched value only when the client has one for this key.
     */
    fun registerDefault(remoteConfig: RemoteConfigClient, key: ConfigKey) = remoteConfig.storeValue(key)

    /**
     * Resolved on every access, so Koin must already be started before any read.
     */
    private val prefs: SharedPreferences
        get() = GlobalContext.get().get<Context>().getSharedPreferences(preferencesName, Context.MODE_PRIVATE)

    fun getString(key: ConfigKey): String = prefs.getString(key.name, null) ?: key.json

    /**
     * toBoolean is true only for "true" in any case: "TRUE" gives true, "1" or "yes" give false.
     */
    fun getBoolean(key: ConfigKey): Boolean = getString(key).toBoolean()

    fun isEnabled(key: ConfigKey): Boolean = getBoolean(key)
}
