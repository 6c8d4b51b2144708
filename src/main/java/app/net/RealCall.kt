/*
 * Mutable state for one call: exchange references, body-open flags changed under the call's
 * monitor, and a volatile cancel flag that any thread can read.
 */
package app.net

import okhttp3.OkHttpClient

/** The connection state of one call; the body flags are guarded by the call itself. */
class RealCall(val client: OkHttpClient) {
    var expectMoreExchanges = true
    var requestBodyOpen = false
    var responseBodyOpen = false
    var exchangeFinder: ExchangeFinder? = null
    var interceptorScopedExchange: Exchange? = null
    var exchange: Exchange? = null

    @Volatile
    var canceled = false
}
