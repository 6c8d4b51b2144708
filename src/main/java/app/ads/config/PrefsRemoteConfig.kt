/*
 * Builds a RemoteConfigBase for one of two preference files, chosen by kind. Only kind 0 registers
 * defaults, those of the three logic config keys. The companion holds a creator and a volatile
 * instance slot for each kind.
 */
package app.ads.config

import app.remote.RemoteConfigBase
import app.remoteconfig.RemoteConfigClient
import app.store.ObjectCache
import app.store.PrefsStoreCreator

class PrefsRemoteConfig(val kind: Int) : RemoteConfigBase() {

    // kind 0 holds the logic keys, any other value the view keys
    override fun prefsName(): String =
        if (kind == 0) "remote_config_logic_prefs" else "remote_config_view_prefs"

    override fun applyDefaults(remoteConfig: RemoteConfigClient) {
        if (kind == 0) {
            registerDefault(remoteConfig, PrimaryLogicConfig.instance)
            registerDefault(remoteConfig, SecondaryLogicConfig.instance)
            registerDefault(remoteConfig, TertiaryLogicConfig.instance)
        }
    }

    companion object {
        /**
         * Each creator lambda makes a new PrefsRemoteConfig of its own kind when invoked.
         */
        @JvmField val logicCreator = PrefsStoreCreator { PrefsRemoteConfig(0) }
        @JvmField val viewCreator = ObjectCache { PrefsRemoteConfig(1) }

        @Volatile @JvmField var logicInstance: PrefsRemoteConfig? = null
        @Volatile @JvmField var viewInstance: PrefsRemoteConfig? = null
    }
}
