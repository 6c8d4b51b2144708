package com.google.android.gms.internal.measurement

/** A stored rule-engine value: its type (v) and the field that type uses. */
interface r1_2 {
    /** The type: 2 string, 3 number, 4 boolean, 5 function call. */
    fun v(): Int

    /** Whether the string is set, and the string. */
    fun u(): Boolean
    fun p(): String

    /** Whether the number is set, and the number. */
    fun t(): Boolean
    fun n(): Double

    /** Whether the boolean is set, and the boolean. */
    fun s(): Boolean
    fun r(): Boolean

    /** The function name and its arguments. */
    fun o(): String
    fun q(): List<r1_2>
}
