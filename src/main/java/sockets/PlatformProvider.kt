/*
 * Forwards each call to one SocketAdapter, so a subclass picks its TLS stack only by the adapter
 * it passes in.
 */
package sockets

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter

/** Sets up TLS on the sockets it matches, through an OkHttp socket adapter. */
open class PlatformProvider(private val adapter: SocketAdapter) {
    /** Loads the adapter only once a socket matches. */
    constructor(factory: DeferredSocketAdapter.Factory) : this(DeferredSocketAdapter(factory))

    fun isSupported(): Boolean = adapter.isSupported()

    fun matchesSocket(sslSocket: SSLSocket): Boolean = adapter.matchesSocket(sslSocket)

    /**
     * hostname may be null; the adapter applies it and the offered protocols to the socket's TLS
     * extensions.
     */
    fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        adapter.configureTlsExtensions(sslSocket, hostname, protocols)
    }

    /**
     * Null when no protocol was negotiated.
     */
    fun selectProtocol(sslSocket: SSLSocket): String? = adapter.getSelectedProtocol(sslSocket)
}
