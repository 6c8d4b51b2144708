package app.ads.config

/**
 * A remote config key: [name] is the remote key (and the SharedPreferences key its value is stored
 * under), [json] the value used while nothing is stored.
 */
open class ConfigKey(val name: String, val json: String)
