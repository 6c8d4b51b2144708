/*
 * Puts the first recognised phrase from a speech result into the chat's message input. A non-OK
 * result, missing data or an empty results list returns without touching the input.
 */
package callbacks

import android.app.Activity
import android.speech.RecognizerIntent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.ai.chat5.ui.chat.activity.ChatActivity
import databinding.ActivityChatBinding

/**
 * Result of the speech recognizer (kind 24): the first recognized text goes into the chat input.
 */
class ActivityResultHandler(
    private val activity: ChatActivity,
    private val kind: Int,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val text = result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull() ?: return
        // The cast assumes the chat activity's binding is an ActivityChatBinding; any other type
        // throws.
        val input = (activity.binding as ActivityChatBinding).messageInput
        input.setText(text)
        // The cursor moves to the end so the user can keep typing after the dictated text.
        input.setSelection(text.length)
    }
}
