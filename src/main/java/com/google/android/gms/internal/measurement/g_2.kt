package com.google.android.gms.internal.measurement

/** A number value; null when the number is missing. */
data class g_2(val value: Double?) : n_2
