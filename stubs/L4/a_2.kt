// Stand-in for the Google Mobile Ads SDK's AppOpenAd.AppOpenAdLoadCallback (see
// com.google.android.gms.ads.AdsStandIn): d failed to load, g loaded.
package L4

abstract class a_2 {
    open fun d(loadAdError: J4.l) {}
    open fun g(loadedAd: Any?) {}
}
