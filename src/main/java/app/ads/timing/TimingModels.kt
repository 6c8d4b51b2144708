/*
 * Plain value types pairing ad unit ids with timeouts; SplashTimeoutSettings holds nothing.
 */
package app.ads.timing

data class TimedAdUnit(val timeoutMs: Long, val unitId: String)

data class InterstitialAdConfig(val timeoutSumMs: Long, val entries: List<TimedAdUnit>)

class SplashTimeoutSettings
