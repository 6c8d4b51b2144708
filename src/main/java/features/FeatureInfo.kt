/*
 * Builds a shared registry: each FeatureInfo joins allFeatures while its constructor runs, so the
 * set holds every feature made so far.
 */
package features

/** A named feature; each one registers itself in allFeatures when it is made. */
abstract class FeatureInfo(val name: String) : Feature {
    init {
        allFeatures.add(this)
    }

    abstract fun isEnabled(): Boolean

    abstract fun isOverridden(): Boolean

    companion object {
        @JvmField
        val allFeatures: MutableSet<Feature> = HashSet()
    }
}
