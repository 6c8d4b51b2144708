/*
 * peerCertificates uses lazy's default synchronised mode, so concurrent first reads share one
 * successful run of peerCertificatesFn.
 */
package tls

import okhttp3.TlsVersion
import java.security.cert.Certificate

/** A finished TLS handshake; the peer certificates are computed on first read. */
class TlsHandshake(
    val tlsVersion: TlsVersion,
    val cipherSuite: TlsCipher,
    val localCertificates: List<Certificate>,
    peerCertificatesFn: () -> List<Certificate>,
) {
    val peerCertificates: List<Certificate> by lazy(peerCertificatesFn)
}
