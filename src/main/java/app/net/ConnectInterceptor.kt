/*
 * Takes a healthy connection and codec from the call's exchange finder and wraps them in an
 * Exchange that is stored on the call. It then marks both bodies open and forwards the request
 * through a copy of the chain that carries that exchange.
 */
package app.net

import app.net.chain.RealInterceptorChain
import app.net.http.Interceptor
import app.net.http.Response
import java.io.IOException

/** Opens a connection to the target server and proceeds to the next interceptor. */
object ConnectInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: RealInterceptorChain): Response {
        val call = chain.call
        // These flags are read and written under the call's lock, so the check and the later
        // update stay consistent with other users of the call.
        synchronized(call) {
            check(call.expectMoreExchanges) { "released" }
            check(!call.responseBodyOpen)
            check(!call.requestBodyOpen)
        }
        val exchangeFinder = call.exchangeFinder!!
        val client = call.client
        val codec = try {
            // The last argument is true for every method except GET.
            exchangeFinder.findHealthyConnection(
                chain.connectTimeoutMillis,
                chain.readTimeoutMillis,
                chain.writeTimeoutMillis,
                client.pingIntervalMillis,
                chain.request.method != "GET"
            ).newCodec(client, chain)
        } catch (e: RouteException) {
            // A RouteException is tracked by its last connect exception and rethrown unchanged.
            // Any other IOException is tracked, then wrapped in a RouteException.
            exchangeFinder.trackFailure(e.lastConnectException)
            throw e
        } catch (e: IOException) {
            exchangeFinder.trackFailure(e)
            throw RouteException(e)
        }
        val exchange = Exchange(call, exchangeFinder, codec)
        call.interceptorScopedExchange = exchange
        call.exchange = exchange
        synchronized(call) {
            call.requestBodyOpen = true
            call.responseBodyOpen = true
        }
        // Cancellation is checked only after the exchange is already set on the call.
        if (call.canceled) throw IOException("Canceled")
        val connectedChain = chain.copy(exchange = exchange)
        return connectedChain.proceed(chain.request)
    }
}
