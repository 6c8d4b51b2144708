/*
 * One shared HashMap, itself unsynchronized, so every read and write must hold this object's lock.
 */
package app.chat.dao

/**
 * The feature manager's table from each feature to the class-name prefixes of its code; the object
 * is also the table's lock.
 */
object SdkFeatureTable {
    @JvmField
    val classPrefixes: MutableMap<SdkFeature, Array<String>> = HashMap()
}
