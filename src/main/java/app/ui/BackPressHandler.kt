package app.ui

import android.app.Activity
import androidx.activity.OnBackPressedCallback

/**
 * System back on a screen, chosen by kind: 3 (the language screens) leaves the app, as their
 * onKeyDown does. Kind 2 is the chat screen's.
 */
class BackPressHandler(
    private val activity: Activity,
    private val kind: Int,
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when (kind) {
            3 -> activity.finishAffinity()
        }
    }
}
