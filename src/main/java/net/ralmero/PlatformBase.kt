/*
 * Gives subclasses TLS hooks with pass-through defaults: no socket changes, no negotiated
 * protocol, and cleartext allowed for every host.
 */
package net.ralmero

import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager
import okhttp3.Protocol
import okhttp3.internal.tls.CertificateChainCleaner

/** TLS set-up for the runtime; the defaults leave sockets as they are. */
open class PlatformBase(@JvmField val kind: Int) {
    /**
     * Uses okhttp's default chain cleaner for the given trust manager.
     */
    open fun buildCertificateChainCleaner(trustManager: X509TrustManager): CertificateChainCleaner =
        CertificateChainCleaner.get(trustManager)

    open fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
    }

    open fun selectProtocol(sslSocket: SSLSocket): String? = null

    open fun isCleartextPermitted(hostname: String): Boolean = true
}
