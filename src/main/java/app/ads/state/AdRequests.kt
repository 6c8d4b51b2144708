package app.ads.state


/** A request that takes a preloaded ad when one is cached, else loads a new one. */
object AdConfigs : AdLoadRequest()

/** A request that loads a new ad unless preloaded ads are in use. */
object AdRequestForced : AdLoadRequest()
