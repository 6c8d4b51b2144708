/*
 * Derives build-version facts from the running platform: a load-time extension level, a preview
 * codename comparison, and an S check that combines the API level with that comparison.
 */
package build.version

import android.os.Build
import compat.SdkExtensionLookup

/**
 * Always 0; the extension versions are still queried once when this file is loaded.
 */
@JvmField
val extensionLevel: Int = run {
    val apiLevel = Build.VERSION.SDK_INT
    if (apiLevel >= 30) {
        SdkExtensionLookup.extensionVersion(30)
    }
    if (apiLevel >= 30) {
        SdkExtensionLookup.extensionVersion(31)
    }
    if (apiLevel >= 30) {
        SdkExtensionLookup.extensionVersion(33)
    }
    if (apiLevel >= 30) {
        SdkExtensionLookup.extensionVersion(1000000)
    }
    0
}

/**
 * Compares a preview codename with the build codename; release builds ("REL") never match.
 */
fun isCodenameAtLeast(codename: String, buildCodename: String): Boolean {
    if ("REL" == buildCodename) return false

    val upperCodename = buildCodename.uppercase()
    val comparisonKey = when (upperCodename) {
        "BAKLAVA" -> 0
        else -> null
    }

    val targetUpper = codename.uppercase()
    val targetKey = when (targetUpper) {
        "BAKLAVA" -> 0
        else -> null
    }

    // Known codenames compare by key, unknown ones by uppercase string order, and a known build
    // codename beats an unknown target: build "baklava" vs "S" gives key 0 vs null, so true; "T"
    // vs "S" compares strings, so true.
    return when {
        comparisonKey != null && targetKey != null ->
            comparisonKey.compareTo(targetKey) >= 0
        comparisonKey == null && targetKey == null ->
            upperCodename.compareTo(targetUpper) >= 0
        else -> comparisonKey != null
    }
}

fun isAtLeastS(): Boolean {
    val apiLevel = Build.VERSION.SDK_INT
    return when {
        apiLevel >= 31 -> true
        // At API 30 only a preview codename can pass; "REL" always returns false.
        apiLevel == 30 && isCodenameAtLeast("S", Build.VERSION.CODENAME) -> true
        else -> false
    }
}
