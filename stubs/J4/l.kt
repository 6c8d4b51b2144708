// Stand-in for the Google Mobile Ads SDK's LoadAdError (see com.google.android.gms.ads.AdsStandIn).
package J4

class l(code: Int, message: String) : a_2(code, message)
