/*
 * Plain data classes whose property names become the JSON names; only the rating classes have
 * defaults. With the default showRateSessions "3,7", the prompt may be offered in the third and
 * seventh sessions.
 */
package app.ads.model

// The models the key classes serialise as their default JSON.

data class AdUnitId(val unitId: String)

data class AdUnitGroup(val adUnits: List<AdUnitId>)

data class AdPlacement(val placementKeys: List<String>, val adUnits: List<AdUnitId>)

data class NamedAdPlacement(val placement: String, val adUnits: List<AdUnitId>)

/** The rate prompt's settings (RATING_CONFIG). */
data class RatingConfig(val rateDialog: RateDialogConfig = RateDialogConfig())

/** showRateSessions: the app sessions, comma-separated, in which the rate prompt may be offered. */
data class RateDialogConfig(val showRateSessions: String = "3,7")
