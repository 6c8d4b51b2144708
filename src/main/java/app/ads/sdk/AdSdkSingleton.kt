/*
 * The instance is created eagerly with the companion, and getInstance always returns that same
 * object.
 */
package app.ads.sdk

/** The ads SDK's settings holder; the stand-in SDK needs no settings. */
class AdSdkSingleton private constructor() {
    companion object {
        private val instance = AdSdkSingleton()

        @JvmStatic
        fun getInstance(): AdSdkSingleton = instance
    }
}
