/*
 * A second name for AdPlacement; both refer to the same enum constants.
 */
package app.nativeads

typealias NativeAdConfig = AdPlacement
