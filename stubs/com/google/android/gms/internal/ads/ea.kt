// Stand-in for the Google Mobile Ads SDK's interstitial ad implementation (see
// com.google.android.gms.ads.AdsStandIn): d = ad unit id.
package com.google.android.gms.internal.ads

class ea(@JvmField val d: String) : V4.a_2()
