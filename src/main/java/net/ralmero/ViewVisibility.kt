/*
 * GONE, unlike INVISIBLE, also frees the view's space in the layout.
 */
package net.ralmero

import android.view.View

/** VISIBLE when [visible], GONE otherwise. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.show() = setVisible(true)

fun View.hide() = setVisible(false)
