/*
 * Wraps a byte array, exposing only its length and indexed reads.
 */
package app.chat.dao

/** A byte string: its size and the byte at an index. */
class ByteString(private val bytes: ByteArray) {
    fun size(): Int = bytes.size

    fun byteAt(index: Int): Byte = bytes[index]
}
