/*
 * Ties a call to the finder and the codec serving one request and response. When a body finishes,
 * any failure goes to the finder first, and then the call's body flags change under the call's
 * lock.
 */
package app.net

import java.io.IOException
import okhttp3.EventListener
import okhttp3.internal.http.ExchangeCodec

/** One request and response on a connection. */
class Exchange(val call: RealCall, val finder: ExchangeFinder, val codec: ExchangeCodec) {
    /** Told of this exchange's events. */
    @JvmField
    val eventListener: EventListener = EventListener.NONE

    /**
     * A request or response body is done (e is what failed it, if anything); the call's body flags
     * are cleared. Returns e.
     */
    fun bodyComplete(responseDone: Boolean, requestDone: Boolean, e: IOException?): IOException? {
        if (e != null) finder.trackFailure(e)
        // Locks on the call object, as RealCall requires for its body flags; a flag whose done
        // argument is false keeps its value.
        synchronized(call) {
            if (requestDone) call.requestBodyOpen = false
            if (responseDone) call.responseBodyOpen = false
        }
        return e
    }
}
