/*
 * Exposes the same live set that FeatureInfo fills, not a copy.
 */
package features

/** Where the features are made; reading feature makes them all. */
object FeatureRegistry {
    @JvmField
    val feature: Set<Feature> = FeatureInfo.allFeatures
}
