/*
 * On each insets pass, replaces the view's padding with the system bar sizes and returns the
 * insets unconsumed, so child views still get them; any padding set in the layout is overwritten.
 */
package app.ui

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Insets listener: pads the view by the system bars, so the chat's header and input
 * stay clear of them.
 */
class SystemBarInsetsListener : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        return insets
    }
}
