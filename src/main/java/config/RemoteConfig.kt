/*
 * Reads the rating config from the RemoteAdsConfig singleton on every access, so nothing is cached
 * here.
 */
package config

import app.ads.config.RemoteAdsConfig
import app.ads.model.RatingConfig

/** The app's remote settings other than ads: [data] is the rating config (RATING_CONFIG). */
object RemoteConfig {
    val data: RatingConfig
        get() = RemoteAdsConfig.getInstance().ratingConfig
}
