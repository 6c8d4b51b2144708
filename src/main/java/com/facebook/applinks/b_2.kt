package com.facebook.applinks

import okhttp3.TlsVersion

/** d: the TLS version for a protocol name such as "TLSv1.3". */
object b_2 {
    @JvmStatic
    fun d(javaName: String): TlsVersion = TlsVersion.forJavaName(javaName)
}
