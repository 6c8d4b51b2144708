package com.google.android.gms.internal.play_billing

/** A byte string: d = size, b = byte at an index. */
class t_2(private val bytes: ByteArray) {
    fun d(): Int = bytes.size

    fun b(index: Int): Byte = bytes[index]
}
