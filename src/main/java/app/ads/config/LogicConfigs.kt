/*
 * Three ConfigKey subclasses, each with one @JvmField companion instance that Java reads as a
 * static field; the instances' names are the remote keys, and all default to the empty JSON object
 * "{}".
 */
package app.ads.config

// The keys PrefsRemoteConfig kind 0 registers in remote_config_logic_prefs.
class PrimaryLogicConfig(name: String, json: String) : ConfigKey(name, json) {
    companion object {
        @JvmField val instance = PrimaryLogicConfig("L101_config_1", "{}")
    }
}

class SecondaryLogicConfig(name: String, json: String) : ConfigKey(name, json) {
    companion object {
        @JvmField val instance = SecondaryLogicConfig("L102_config_1", "{}")
    }
}

class TertiaryLogicConfig(name: String, json: String) : ConfigKey(name, json) {
    companion object {
        @JvmField val instance = TertiaryLogicConfig("L103_config_1", "{}")
    }
}
