// Stand-in for the Google Mobile Ads SDK's AdLoadCallback (see AdsStandIn).
package com.google.android.gms.ads

abstract class AdLoadCallback<AdT> {
    open fun onAdLoaded(ad: AdT) {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}
