package com.google.android.gms.internal.measurement

/** A list value. */
class d_2 : n_2 {
    @JvmField
    val values = ArrayList<n_2?>()

    /** The length of the list. */
    fun o(): Int = values.size

    /** Sets the value at the index; the list grows with nulls to reach it. */
    fun u(index: Int, value: n_2?) {
        while (values.size <= index) {
            values.add(null)
        }
        values[index] = value
    }
}
