/*
 * Groups small view, window and device helpers; show and hide forward to view extensions of the
 * same names, and the ads gate rests on the instant-app check.
 */
package utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.google.android.gms.common.wrappers.InstantApps
import net.ralmero.hide
import net.ralmero.show

object DeviceChecks {

    fun show(view: View) = view.show()

    fun hide(view: View) = view.hide()

    /** Hides the status and navigation bars; a swipe shows them for a moment. */
    fun applyFullScreen(window: Window) {
        // With no controller returned the whole block is skipped and the bars stay as they are.
        WindowCompat.getInsetsController(window, window.decorView)?.apply {
            hide(WindowInsetsCompat.Type.systemBars())
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    fun isInstantApp(context: Context): Boolean = InstantApps.isInstantApp(context)

    /** Ads may be requested from this device: not as an instant app. */
    fun isAllowed(activity: Activity): Boolean = !isInstantApp(activity)
}
