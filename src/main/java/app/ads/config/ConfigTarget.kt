package app.ads.config

/** The global ads switch, ANDed into every placement's enable flag. */
object ConfigTarget : ConfigKey("enable_ads", "true")
