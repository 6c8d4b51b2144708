package com.google.android.gms.internal.measurement

/** A boolean value; null when the flag is missing. */
data class e_2(val value: Boolean?) : n_2
