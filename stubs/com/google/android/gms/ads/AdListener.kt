// Stand-in for the Google Mobile Ads SDK's AdListener (see AdsStandIn).
package com.google.android.gms.ads

/**
 * Only load callbacks exist here; the SDK's AdListener also has click, open, close and impression
 * ones.
 */
abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}
