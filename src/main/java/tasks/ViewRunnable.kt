/*
 * run sets isEnabled to true, a view call, so it belongs on the main thread.
 */
package tasks

import android.view.View

/**
 * Re-enables the view (kind 27): the settings' share button comes back after its pause.
 */
class ViewRunnable(
    private val kind: Int,
    private val view: View,
) : Runnable {
    override fun run() {
        view.isEnabled = true
    }
}
