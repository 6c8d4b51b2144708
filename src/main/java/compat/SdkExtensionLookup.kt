/*
 * Wraps SdkExtensions.getExtensionVersion so callers need not reference the platform class
 * themselves.
 */
package compat

import android.os.ext.SdkExtensions

object SdkExtensionLookup {
    /** The version of an SDK extension on this device (API 30 and above). */
    fun extensionVersion(extension: Int): Int = SdkExtensions.getExtensionVersion(extension)
}
