/*
 * A posted task that scrolls the chat list to its last row.
 */
package app.contract

import databinding.ActivityChatBinding

/**
 * Keeps the chat list at its newest row (kind 25), posted after the input changes size.
 */
class ViewRunnable(
    private val binding: ActivityChatBinding,
    private val kind: Int,
) : Runnable {
    override fun run() {
        // With no adapter the count is 0 and nothing scrolls; with 5 items the list scrolls to
        // index 4.
        val count = binding.chatList.adapter?.itemCount ?: 0
        if (count > 0) binding.chatList.scrollToPosition(count - 1)
    }
}
