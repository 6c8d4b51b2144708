/*
 * Parameters for a list preloader: ad ids in order plus one layout id.
 */
package app.ads.preload

internal data class NativeAdPreloadParamList(
    val listId: List<String>,
    val layoutId: Int,
)
