/*
 * Android platform for OkHttp that hands TLS setup and protocol selection to the first supported
 * provider that matches each socket. The provider list is filtered once at construction, so later
 * calls only search that list.
 */
package net.ralmero

import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager
import okhttp3.Protocol
import runtime.PlatformChecks
import sockets.AndroidCertificateChainCleaner
import sockets.ConscryptProvider
import sockets.Jdk9Provider
import sockets.JdkProvider
import sockets.PlatformProvider
import sockets.Tls13Provider

class AndroidSocketPlatform : PlatformBase(0) {
    // Only the providers this runtime supports, in order of preference
    private val providers = listOfNotNull(
        if (PlatformChecks.isAndroid() && Build.VERSION.SDK_INT >= 29) Tls13Provider() else null,
        PlatformProvider(ConscryptProvider),
        PlatformProvider(JdkProvider),
        PlatformProvider(Jdk9Provider),
    ).filter { it.isSupported() }

    override fun buildCertificateChainCleaner(trustManager: X509TrustManager) =
        (try {
            // X509TrustManagerExtensions rejects unsupported trust manager types with
            // IllegalArgumentException; in that case the base class cleaner is used.
            X509TrustManagerExtensions(trustManager)
        } catch (ignored: IllegalArgumentException) {
            null
        })?.let { AndroidCertificateChainCleaner(trustManager, it) } ?: super.buildCertificateChainCleaner(trustManager)

    override fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        // When no provider matches the socket, no TLS configuration is applied.
        providers.find { it.matchesSocket(sslSocket) }?.configureTls(sslSocket, hostname, protocols)
    }

    override fun selectProtocol(sslSocket: SSLSocket) =
        providers.find { it.matchesSocket(sslSocket) }?.selectProtocol(sslSocket)

    override fun isCleartextPermitted(hostname: String) = NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)

    companion object {
        // This is the same condition that adds the first provider to the list above.
        val tlsExtensionsSupported = PlatformChecks.isAndroid() && Build.VERSION.SDK_INT >= 29
    }
}
