/*
 * Holds the chat screen's views as constructor fields and has no inflate of its own, so whoever
 * builds it must look up every view in activity_chat first. The root stays private and is reached
 * only through getRoot, which callers pass on as the screen's content view. The fourteen fields
 * are fixed once built, so swapping arrow and voice means toggling their visibility.
 */
package databinding

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.imageview.ShapeableImageView

/**
 * Binding of activity_chat. arrowButton is the send arrow and voiceButton the microphone, which
 * the input watcher swaps; sendButton sends the typed text, reportButton opens the report dialog,
 * settingButton the chat settings.
 */
class ActivityChatBinding(
    private val rootView: ConstraintLayout,
    val arrowButton: AppCompatImageView,
    val backButton: AppCompatImageView,
    val reportButton: AppCompatImageView,
    val sendButton: AppCompatImageView,
    val settingButton: AppCompatImageView,
    val voiceButton: AppCompatImageView,
    val messageInput: AppCompatEditText,
    val inputContainer: FrameLayout,
    val avatarView: ShapeableImageView,
    val flBanner: FrameLayout,
    val mainLayout: ConstraintLayout,
    val chatList: RecyclerView,
    val nameText: AppCompatTextView,
) : ViewBinding {
    /**
     * Exposed only as a View, so callers do not depend on the root being a ConstraintLayout.
     */
    override fun getRoot(): View = rootView
}
