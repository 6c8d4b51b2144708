package app.chat.dao

/** The feature manager's table from each feature to the class-name prefixes of its code; also its lock. */
object SdkFeatureTable {
    @JvmField
    val classPrefixes: MutableMap<SdkFeature, Array<String>> = HashMap()
}
