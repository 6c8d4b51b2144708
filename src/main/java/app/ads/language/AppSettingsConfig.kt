package app.ads.language

/** enable: after the splash, open the language loading screen (else the first language screen). */
data class AppSettingsConfig(val enable: Boolean = true)
