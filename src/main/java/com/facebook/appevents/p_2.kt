package com.facebook.appevents

import android.content.Context
import android.os.Bundle

/** Logs SDK-internal app events through the SDK's InternalAppEventsLogger. */
class p_2(context: Context) {
    private val logger = InternalAppEventsLogger(context)

    fun p(parameters: Bundle?, name: String) {
        logger.logEventImplicitly(name, parameters)
    }
}
