/*
 * Finds the trusted root certificate for a given certificate by calling a reflected lookup method
 * on a trust manager. Two indexes are equal only when both the trust manager and the method match.
 */
package net.ralmero

import trust.TrustRootIndex
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

internal class CustomTrustRootIndex(
    private val trustManager: X509TrustManager,
    private val findByIssuerAndSignatureMethod: Method
) : TrustRootIndex {
    override fun findTrustAnchor(cert: X509Certificate): X509Certificate? {
        try {
            val trustAnchor = findByIssuerAndSignatureMethod.invoke(trustManager, cert) as TrustAnchor

            return trustAnchor.trustedCert
        } catch (e: IllegalAccessException) {
            // An access failure means the method cannot be called at all, so it is raised as an
            // error instead of returned as null.
            throw AssertionError("unable to get issues and signature", e)
        } catch (ignored: InvocationTargetException) {
            // An exception thrown inside the reflected method arrives wrapped in
            // InvocationTargetException and is treated as no anchor found.
            return null
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomTrustRootIndex) return false

        if (trustManager != other.trustManager) return false
        if (findByIssuerAndSignatureMethod != other.findByIssuerAndSignatureMethod) return false

        return true
    }

    override fun hashCode(): Int {
        var result = trustManager.hashCode()
        // Combines both fields in the same way equals compares them.
        result = 31 * result + findByIssuerAndSignatureMethod.hashCode()
        return result
    }

    override fun toString(): String {
        return "CustomTrustRootIndex(trustManager=$trustManager, findByIssuerAndSignatureMethod=$findByIssuerAndSignatureMethod)"
    }
}
