package com.facebook.appevents

import com.facebook.internal.instrument.InstrumentUtility

/** The SDK's instrument helpers (InstrumentUtility). */
object i_2 {
    /** Whether the thread is running SDK code. */
    @JvmStatic
    fun l(thread: Thread): Boolean = InstrumentUtility.isSDKRelatedThread(thread)

    /** Deletes a saved report file. */
    @JvmStatic
    fun f(fileName: String?): Boolean = InstrumentUtility.deleteFile(fileName)
}
