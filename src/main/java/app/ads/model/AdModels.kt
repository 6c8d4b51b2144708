package app.ads.model

// The models the key classes serialise as their default JSON.

data class AdUnitId(val unitId: String)

data class AdUnitGroup(val adUnits: List<AdUnitId>)

data class AdPlacement(val placementKeys: List<String>, val adUnits: List<AdUnitId>)

data class NamedAdPlacement(val placement: String, val adUnits: List<AdUnitId>)

/** showRateSessions: the sessions (comma-separated) in which the chat's back offers the rating. */
data class RatingConfig(val showRateSessions: String = "3,7")
