package config

import app.ads.config.RemoteAdsConfig
import app.ads.model.RatingConfig

/**
 * The remote settings RateAppHelper reads: data.rateDialog is RemoteAdsConfig's RATING_CONFIG.
 */
object RemoteConfig {
    val data: Data
        get() = Data(RemoteAdsConfig.getInstance().ratingConfig)

    class Data(val rateDialog: RatingConfig)
}
