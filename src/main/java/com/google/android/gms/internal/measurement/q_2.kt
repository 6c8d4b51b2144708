package com.google.android.gms.internal.measurement

/** A string value. */
data class q_2(val value: String) : n_2
