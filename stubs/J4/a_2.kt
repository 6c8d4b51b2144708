// Stand-in for the Google Mobile Ads SDK's AdError (see com.google.android.gms.ads.AdsStandIn):
// a = code, b = message.
package J4

open class a_2(@JvmField val a: Int, @JvmField val b: String)
