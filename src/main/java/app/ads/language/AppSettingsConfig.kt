package app.ads.language

/** isEnabled: after the splash, open the language loading screen (else the first language screen). */
data class AppSettingsConfig(val isEnabled: Boolean = true)
