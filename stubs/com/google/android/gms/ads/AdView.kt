// Stand-in for the Google Mobile Ads SDK's banner AdView (see AdsStandIn): a loaded banner is a
// plain text placeholder.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

class AdView(context: Context) : FrameLayout(context) {
    var adUnitId: String = ""
    var adListener: AdListener? = null

    /**
     * Here loadAd needs no ad size or ad unit ID, whereas the SDK requires both to be set before
     * loading.
     */
    fun loadAd(request: AdRequest) {
        AdsStandIn.answer(
            onLoaded = {
                removeAllViews()
                addView(TextView(context).apply {
                    text = "Stand-in banner ad"
                    gravity = Gravity.CENTER
                    setTextColor(Color.BLACK)
                    setBackgroundColor(Color.rgb(255, 224, 130))
                    minHeight = (50 * resources.displayMetrics.density).toInt()
                })
                adListener?.onAdLoaded()
            },
            onFailed = { adListener?.onAdFailedToLoad(it) }
        )
    }

    fun destroy() {
        removeAllViews()
    }
}
