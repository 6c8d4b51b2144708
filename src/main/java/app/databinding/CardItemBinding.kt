/*
 * Holds a root and eight generic views whose meaning depends on which row layout filled them. The
 * kind argument is not stored, so readers must already know which row type they hold before using
 * any field.
 */
package app.databinding

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * One binding class for two rows, filled by position: the chat-history row (kind 2: avatar, check,
 * card, background, frame, time, message, name) and the catalogue character row (kind 3: chat
 * button, avatar, sex icon, card, frame, introduce, name, role).
 */
class CardItemBinding(
    private val rootView: View,
    val avatarOrButton: View,
    val checkOrAvatar: View,
    val cardOrGender: View,
    val backgroundOrCard: View,
    val frame: View,
    val timeOrIntroduce: View,
    val messageOrName: View,
    val nameOrRole: View,
    kind: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
