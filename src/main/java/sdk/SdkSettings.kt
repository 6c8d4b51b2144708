/*
 * Keeps one eagerly made instance; the private constructor stops any others from being made.
 */
package sdk

/** The ads SDK's settings; nothing in them turns ads off here. */
class SdkSettings private constructor() {
    companion object {
        private val instance = SdkSettings()

        @JvmStatic
        fun getInstance(): SdkSettings = instance
    }
}
