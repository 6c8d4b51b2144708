/*
 * An immutable chain position: each proceed builds a copy that points one interceptor further on,
 * so every interceptor sees its own chain while sharing the call, the list and the timeouts.
 */
package app.net.chain

import app.net.Exchange
import app.net.RealCall
import app.net.http.Interceptor
import app.net.http.Response
import java.io.IOException
import okhttp3.Request

/** The interceptors of a call, from index on, with the call's timeouts. */
class RealInterceptorChain(
    val call: RealCall,
    private val interceptors: List<Interceptor>,
    private val index: Int,
    val exchange: Exchange?,
    val request: Request,
    val connectTimeoutMillis: Int,
    val readTimeoutMillis: Int,
    val writeTimeoutMillis: Int,
) {
    /**
     * The call, the interceptor list and the timeouts always carry over unchanged.
     */
    fun copy(
        index: Int = this.index,
        exchange: Exchange? = this.exchange,
        request: Request = this.request,
    ) = RealInterceptorChain(call, interceptors, index, exchange, request, connectTimeoutMillis, readTimeoutMillis, writeTimeoutMillis)

    /** Hands the request to the next interceptor. */
    @Throws(IOException::class)
    fun proceed(request: Request): Response {
        // Throws IllegalStateException when called past the last interceptor, so the final
        // interceptor must produce its response without proceeding.
        check(index < interceptors.size)
        // For example, with three interceptors, the chain at index 0 calls interceptors[0] with a
        // copy at index 1.
        return interceptors[index].intercept(copy(index = index + 1, request = request))
    }
}
