/*
 * A contract for choosing connections. findHealthyConnection takes the chain's timeouts and may
 * throw IOException, and the connection it returns builds the codec for an interceptor chain.
 * trackFailure receives the failures that Exchange.bodyComplete reports.
 */
package app.net

import app.net.chain.RealInterceptorChain
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.internal.http.ExchangeCodec

/** Finds a healthy connection for a call's next exchange and learns from failed ones. */
interface ExchangeFinder {
    @Throws(IOException::class)
    fun findHealthyConnection(
        connectTimeout: Int,
        readTimeout: Int,
        writeTimeout: Int,
        pingIntervalMillis: Int,
        doExtensiveHealthChecks: Boolean,
    ): Connection

    fun trackFailure(e: IOException)

    interface Connection {
        @Throws(IOException::class)
        fun newCodec(client: OkHttpClient, chain: RealInterceptorChain): ExchangeCodec
    }
}
