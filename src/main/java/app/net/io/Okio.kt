package app.net.io

/** Okio's byte buffer. */
typealias Buffer = okio.Buffer

/** Okio's source of bytes. */
typealias Source = okio.Source

/** Okio's source that hands every call on to a delegate. */
typealias ForwardingSource = okio.ForwardingSource
