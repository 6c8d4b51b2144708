package com.google.android.gms.internal.measurement

/** A value of the measurement rule engine. */
interface n_2 {
    companion object {
        /** The undefined value. */
        @JvmField
        val l1: n_2 = object : n_2 {
            override fun toString() = "undefined"
        }

        /** The null value. */
        @JvmField
        val m1: n_2 = object : n_2 {
            override fun toString() = "null"
        }

        /** The empty string. */
        @JvmField
        val s1: n_2 = q_2("")
    }
}
