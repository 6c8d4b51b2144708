package sockets

import okhttp3.internal.platform.android.Android10SocketAdapter
import okhttp3.internal.platform.android.AndroidSocketAdapter
import okhttp3.internal.platform.android.BouncyCastleSocketAdapter
import okhttp3.internal.platform.android.ConscryptSocketAdapter
import okhttp3.internal.platform.android.DeferredSocketAdapter

/** The platform's own TLS sockets (Android 10 and above). */
class Tls13Provider : PlatformProvider(Android10SocketAdapter())

/** Conscrypt sockets. */
object ConscryptProvider : DeferredSocketAdapter.Factory by ConscryptSocketAdapter.factory

/** Sockets of the Play services provider. */
object JdkProvider : DeferredSocketAdapter.Factory by AndroidSocketAdapter.playProviderFactory

/** BouncyCastle sockets. */
object Jdk9Provider : DeferredSocketAdapter.Factory by BouncyCastleSocketAdapter.factory
