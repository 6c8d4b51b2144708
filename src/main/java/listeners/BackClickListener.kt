/*
 * Routes the arrow tap through sendButton's click so both controls share one send path;
 * performClick also plays the click sound and sends the accessibility event.
 */
package listeners

import android.view.View
import databinding.ActivityChatBinding

/**
 * The chat input's arrow (kind 6): sends the typed text through the send button.
 */
class BackClickListener(
    private val binding: ActivityChatBinding,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        binding.sendButton.performClick()
    }
}
