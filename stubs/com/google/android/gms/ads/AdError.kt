// Stand-in for the Google Mobile Ads SDK's AdError (see AdsStandIn).
package com.google.android.gms.ads

/**
 * This class has no domain or cause, which the SDK's AdError also carries.
 */
open class AdError(val code: Int, val message: String)
