/*
 * Polls a condition on the main looper against a wall-clock deadline.
 */
package com.ai.chat5

import android.os.Looper
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** Lets background work (Room, the chat stream, list diffing) finish and the main looper run until [condition] holds. */
fun waitUntil(what: String, timeoutMillis: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        // fail throws, which ends the loop once the deadline has passed.
        if (System.currentTimeMillis() > end) fail("timed out: $what")
        // The short sleep gives background threads time to post their results.
        Thread.sleep(10)
    }
}
