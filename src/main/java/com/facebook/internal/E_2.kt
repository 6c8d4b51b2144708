package com.facebook.internal

import com.facebook.FacebookSdk

/** M: runs a task on the Facebook SDK's background executor. */
object E_2 {
    @JvmStatic
    fun M(task: Runnable) = FacebookSdk.getExecutor().execute(task)
}
