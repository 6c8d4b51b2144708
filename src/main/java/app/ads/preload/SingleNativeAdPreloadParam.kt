/*
 * Parameters for a single-ad preloader: one ad id and its layout id.
 */
package app.ads.preload

internal data class SingleNativeAdPreloadParam(
    val idAd: String,
    val layoutId: Int,
)
