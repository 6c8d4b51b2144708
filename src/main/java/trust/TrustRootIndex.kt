/*
 * Null means none of the known trust anchors issued cert.
 */
package trust

import java.security.cert.X509Certificate

/** Finds the trusted CA certificate that signed a certificate. */
interface TrustRootIndex {
    fun findTrustAnchor(cert: X509Certificate): X509Certificate?
}
