/*
 * Wraps a response body source, counts the bytes read, and reports completion to the owning
 * Exchange at most once. Reads pass through to the delegate. The body completes at end of stream,
 * when the count reaches contentLength, on close, or on an IOException. Each of these goes through
 * complete, which calls bodyComplete and returns what that call gives back. A contentLength of -1
 * means the length is unknown, so only end of stream, close or an error completes the body.
 */
package app.net

import app.net.io.Buffer
import app.net.io.ForwardingSource
import app.net.io.Source
import java.io.IOException
import java.net.ProtocolException

internal class ByteCountingSource(
    private val call: Exchange,
    delegate: Source,
    private val contentLength: Long,
) : ForwardingSource(delegate) {
    private var bytesRead = 0L
    private var completed = false
    private var callEventPending = true
    private var closed = false

    init {
        // A zero-length body is already complete before any read.
        if (contentLength == 0L) {
            complete(null)
        }
    }

    fun complete(e: IOException?): IOException? {
        if (completed) return e
        completed = true

        if (e == null && callEventPending) {
            callEventPending = false
            // First use of the response body
            call.eventListener
        }

        return call.bodyComplete(true, false, e)
    }

    override fun close() {
        if (closed) return
        closed = true
        try {
            super.close()
            complete(null)
        } catch (e: IOException) {
            throw complete(e)!!
        }
    }

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        check(!closed) { "closed" }
        try {
            val result = delegate.read(sink, byteCount)

            if (callEventPending) {
                callEventPending = false
                call.eventListener
            }

            if (result == -1L) {
                complete(null)
                return -1L
            }

            val bytesRead = this.bytesRead + result
            // Example: contentLength is 100 and 90 bytes are counted; a read of 20 gives 110 and
            // throws before the count is stored.
            if (contentLength != -1L && bytesRead > contentLength) {
                throw ProtocolException("expected $contentLength bytes but received $bytesRead")
            }
            this.bytesRead = bytesRead
            if (bytesRead == contentLength) {
                complete(null)
            }
            return result
        } catch (e: IOException) {
            throw complete(e)!!
        }
    }
}
