package com.google.android.gms.internal.measurement

import android.content.Context
import android.util.Log

// Smallest version for the ad callbacks (the base area writes the full helper): n = an ad
// impression was recorded, k = an ad of this unit was clicked.
object x1_2 {
    @JvmStatic
    fun n() {
        Log.d("AzAds", "ad impression")
    }

    @JvmStatic
    fun k(context: Context, adUnitId: String) {
        Log.d("AzAds", "ad click: $adUnitId")
    }
}
