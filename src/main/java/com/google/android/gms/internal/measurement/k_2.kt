package com.google.android.gms.internal.measurement

/** A map value. */
class k_2 : n_2 {
    @JvmField
    val values = HashMap<String, n_2?>()

    /** Puts the value under the key. */
    fun g(key: String, value: n_2?) {
        values[key] = value
    }
}
