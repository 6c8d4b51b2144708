// Stand-in for the Google Mobile Ads SDK's OnPaidEventListener (see AdsStandIn); the stand-in never pays.
package com.google.android.gms.ads

fun interface OnPaidEventListener {
    /**
     * Takes Any? where the SDK passes an AdValue.
     */
    fun onPaidEvent(adValue: Any?)
}
