/*
 * lookup is the companion itself as a static field, so Java can write
 * TlsCipher.lookup.byName(name).
 */
package tls

import okhttp3.CipherSuite

/** A TLS cipher suite, looked up by its Java name through OkHttp. */
class TlsCipher(val cipherSuite: CipherSuite) {
    companion object {
        @JvmField
        val lookup = this

        fun byName(javaName: String): TlsCipher = TlsCipher(CipherSuite.forJavaName(javaName))
    }
}
