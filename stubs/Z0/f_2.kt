// Stand-in for the Google Mobile Ads SDK's AdRequest.Builder (see com.google.android.gms.ads.AdsStandIn);
// the Int is the merged-class tag the code passes.
package Z0

class f_2(val kind: Int)
