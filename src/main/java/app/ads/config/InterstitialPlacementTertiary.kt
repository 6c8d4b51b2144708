package app.ads.config

/** A third interstitial placement; registered, read by no getter yet. */
object InterstitialPlacementTertiary : ConfigKey("I104_config_1", "{}")
