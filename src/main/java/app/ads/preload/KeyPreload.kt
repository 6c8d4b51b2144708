/*
 * Data class pairing one ad id with a layout id, equal when both match.
 */
package app.ads.preload

internal data class KeyPreload(
    val adId: String,
    val layoutId: Int,
)
