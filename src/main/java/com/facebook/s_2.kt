package com.facebook

import android.content.Context

/** The Facebook SDK (a) and its application context (a()). */
object s_2 {
    @JvmField
    val a = this

    @JvmStatic
    fun a(): Context = FacebookSdk.getApplicationContext()
}
