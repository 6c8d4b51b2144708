/*
 * Lets code in package ads name app.ads.model.ApNativeAd as ApNativeAd.
 */
package ads

typealias ApNativeAd = app.ads.model.ApNativeAd
