// Stand-in for the Google Mobile Ads SDK's LoadAdError (see AdsStandIn).
package com.google.android.gms.ads

/**
 * This class carries no response info, unlike the SDK's LoadAdError.
 */
class LoadAdError(code: Int, message: String) : AdError(code, message)
