package com.google.firebase.messaging

import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding

/**
 * Binding of the chat's answer row (item_chat_answer, kind 3): b() the root, c the reload button,
 * d the voice button, e the answer text.
 */
class o_2(
    private val a: RelativeLayout,
    @JvmField val c: AppCompatImageView,
    @JvmField val d: AppCompatImageView,
    @JvmField val e: AppCompatTextView,
    kind: Int
) : ViewBinding {
    fun b(): RelativeLayout = a

    override fun getRoot(): View = a
}
