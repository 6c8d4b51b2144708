/*
 * Holds the chat settings screen's root and its two controls; with no inflate here, its builder
 * supplies each view already found.
 */
package databinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * Binding of activity_chat_setting: the back button and the auto-read switch.
 */
class ActivityChatSettingBinding(
    private val rootView: ConstraintLayout,
    val backButton: AppCompatImageView,
    val chatSwitch: SwitchCompat,
) : ViewBinding {
    /**
     * Widened to View, as ViewBinding requires.
     */
    override fun getRoot(): View = rootView
}
