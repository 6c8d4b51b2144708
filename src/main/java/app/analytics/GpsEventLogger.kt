package app.analytics

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.InternalAppEventsLogger
import kotlin.random.Random

class GpsEventLogger(context: Context) {
    private val logger = InternalAppEventsLogger(context)

    fun logGpsEvent(parameters: Bundle?, name: String) {
        // The sample is decided once per process, about 1 in 10,000, and only names starting with
        // "gps" are sent.
        if (sampled && name.startsWith("gps")) {
            logger.logEventImplicitly(name, parameters)
        }
    }

    companion object {
        // Only a small random share of app processes sends these events
        val sampled = Random.nextDouble() <= 1 * 0.00010
    }
}
