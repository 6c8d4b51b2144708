package app.ads.state

import android.support.v4.media.session.a_2

/** A request that takes a preloaded ad when one is cached, else loads a new one. */
object AdConfigs : a_2()

/** A request that loads a new ad unless preloaded ads are in use. */
object AdRequestForced : a_2()
