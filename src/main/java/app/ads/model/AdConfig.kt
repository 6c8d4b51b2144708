package app.ads.model

/** The ad unit a network's ad is loaded for. */
class AdConfig(val adUnitId: String)
