package app.analytics

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.p_2
import kotlin.random.Random

class GpsEventLogger(context: Context) {
    private val logger = p_2(context)

    fun logGpsEvent(parameters: Bundle?, name: String) {
        // The sample is decided once per process, about 1 in 10,000, and only names starting with
        // "gps" are sent.
        if (sampled && name.startsWith("gps")) {
            logger.p(parameters, name)
        }
    }

    companion object {
        // Only a small random share of app processes sends these events
        val sampled = Random.nextDouble() <= 1 * 0.00010
    }
}
