package app.ads.model

import com.google.android.gms.ads.nativead.NativeAd

/** A loaded native ad with the layout it is shown in. */
class ApNativeAd(val layoutId: Int, val nativeAd: NativeAd?)
