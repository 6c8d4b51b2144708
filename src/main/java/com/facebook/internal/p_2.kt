package com.facebook.internal

/** The feature manager: its lock (a) and the feature to class-prefix table (b). */
object p_2 {
    @JvmField
    val a = this

    @JvmField
    val b: MutableMap<n_2, Array<String>> = HashMap()
}
