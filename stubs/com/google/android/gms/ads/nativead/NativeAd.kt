// Stand-in for the Google Mobile Ads SDK's NativeAd (see AdsStandIn): a loaded ad carries plain
// placeholder texts and a solid icon.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdsStandIn

class NativeAd private constructor(val adUnitId: String) {
    val headline: String? = "Stand-in ad"
    val body: String? = "Placeholder ad text"
    val callToAction: String? = "Open"
    val icon: Image? = Image(ColorDrawable(Color.rgb(66, 133, 244)))
    val price: String? = null
    val starRating: Double? = null
    val advertiser: String? = null

    class Image(val drawable: Drawable)

    /**
     * Does nothing; the SDK's destroy releases the ad's resources.
     */
    fun destroy() {}

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: AdLoadCallback<NativeAd>) {
            AdsStandIn.answer({ callback.onAdLoaded(NativeAd(adUnitId)) }, { callback.onAdFailedToLoad(it) })
        }
    }
}
