/*
 * Each step of a call implements this one method; as a fun interface, a lambda from chain to
 * Response can serve as one.
 */
package app.net.http

import app.net.chain.RealInterceptorChain
import java.io.IOException

/** One step of a call: handles the request, as a rule by proceeding down the chain. */
fun interface Interceptor {
    @Throws(IOException::class)
    fun intercept(chain: RealInterceptorChain): Response
}
