package app.ui

import android.app.Activity
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.ai.chat5.R

/**
 * System back on a screen, chosen by kind: 2 (the chat screen) acts as its back button does (rating
 * prompt or interstitial, then the chat closes); 3 (the language screens) leaves the app, as their
 * onKeyDown does.
 */
class BackPressHandler(
    private val activity: Activity,
    private val kind: Int,
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when (kind) {
            2 -> activity.findViewById<View>(R.id.btnBack).performClick()
            3 -> activity.finishAffinity()
        }
    }
}
