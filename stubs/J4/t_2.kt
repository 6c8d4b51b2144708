// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback (see
// com.google.android.gms.ads.AdsStandIn): b clicked, c dismissed, e failed to show, f impression,
// h shown.
package J4

abstract class t_2 {
    open fun b() {}
    open fun c() {}
    open fun e(adError: a_2) {}
    open fun f() {}
    open fun h() {}
}
