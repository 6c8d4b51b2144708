// Stand-in for the Google Mobile Ads SDK's AdRequest, built from its builder Z0.f_2
// (see com.google.android.gms.ads.AdsStandIn).
package J4

class f_2(val builder: Z0.f_2)
