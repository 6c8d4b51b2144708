package com.google.android.gms.internal.measurement

/** A call of the named function with its argument values. */
data class o_2(val name: String, val arguments: List<n_2?>) : n_2
