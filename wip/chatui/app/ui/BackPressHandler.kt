package app.ui

import androidx.activity.OnBackPressedCallback
import com.ai.chat5.ui.chat.activity.ChatActivity
import databinding.ActivityChatBinding

/**
 * System back of a screen, chosen by kind: 2 acts like the chat's back button (rating prompt or
 * interstitial, then the chat closes).
 */
class BackPressHandler(
    private val activity: Any,
    private val kind: Int,
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when (kind) {
            2 -> ((activity as ChatActivity).binding as ActivityChatBinding).backButton.performClick()
        }
    }
}
