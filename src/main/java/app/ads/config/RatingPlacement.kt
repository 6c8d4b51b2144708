/*
 * NATIVE_LAYOUT returns this same key, whose default value is false.
 */
package app.ads.config

/** Turns on the alternative shimmer layouts of native ads. */
object RatingPlacement : ConfigKey("native_layout_alternative", "false") {
    val NATIVE_LAYOUT: ConfigKey get() = this
}
