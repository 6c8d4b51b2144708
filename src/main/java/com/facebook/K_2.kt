package com.facebook

/** c: whether the Facebook SDK is set up, which gates writing instrumentation reports. */
object K_2 {
    @JvmStatic
    fun c(): Boolean = FacebookSdk.isInitialized()
}
