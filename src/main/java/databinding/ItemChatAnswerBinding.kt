/*
 * Holds one chat answer row: its message text and the reload and voice buttons, exposed as
 * @JvmField fields.
 */
package databinding

import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding

/** Binding of the chat's answer row (item_chat_answer). */
class ItemChatAnswerBinding(
    private val rootView: RelativeLayout,
    @JvmField val btnReload: AppCompatImageView,
    @JvmField val btnVoice: AppCompatImageView,
    @JvmField val tvMessage: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): RelativeLayout = rootView
}
