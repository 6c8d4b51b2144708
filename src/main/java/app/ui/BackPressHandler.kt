/*
 * Enabled from construction, so while registered it takes every system back press: kind 2 clicks
 * the chat's back button, so back acts like that tap; kind 3 finishes this activity and those of
 * its affinity below it; other kinds swallow the press.
 */
package app.ui

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import com.ai.chat5.ui.chat.activity.ChatActivity
import databinding.ActivityChatBinding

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
            2 -> ((activity as ChatActivity).binding as ActivityChatBinding).backButton.performClick()
            3 -> activity.finishAffinity()
        }
    }
}
