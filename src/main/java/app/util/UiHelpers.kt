/*
 * Stateless helpers called from screens and lists: hiding the keyboard, a touch-driven scale
 * effect, compact count text, and two ad events. The impression event goes through EventLogger;
 * the click event goes straight to Firebase Analytics with the ad unit id.
 */
package app.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import analytics.EventLogger
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale

/** View helpers used by the lists and screens, and the ad events of the interstitial callback. */
object UiHelpers {

    /** Hides the soft keyboard of [activity]. */
    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        // When nothing has focus, the decor view is used instead, so a window token is always
        // available to pass.
        val view = activity.currentFocus ?: activity.window.decorView
        (activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Press effect: the view shrinks slightly while touched; clicks still go to its listener. */
    @SuppressLint("ClickableViewAccessibility")
    @JvmStatic
    fun addPressEffect(view: View) {
        view.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> v.animate().scaleX(0.95f).scaleY(0.95f).setDuration(100).start()
                // CANCEL also restores the scale, so a touch taken over by a scrolling parent does
                // not leave the view shrunk.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                    v.animate().scaleX(1f).scaleY(1f).setDuration(100).start()
            }
            // Returning false leaves the event unconsumed, so the view's own click and long-click
            // handling still run.
            false
        }
    }

    /** Short count format: 950 -> "950", 1500 -> "1.5K", 2300000 -> "2.3M". */
    @JvmStatic
    fun formatCount(count: Int): CharSequence = when {
        // Negative counts also take this branch and print in full.
        count < 1_000 -> count.toString()
        // Locale.US keeps the decimal separator a dot on every device. For example, 12345 becomes
        // 12.345, which %.1f formats as "12.3K".
        count < 1_000_000 -> String.format(Locale.US, "%.1fK", count / 1_000.0)
        else -> String.format(Locale.US, "%.1fM", count / 1_000_000.0)
    }

    /** An ad impression was recorded. */
    @JvmStatic
    fun logAdImpression() {
        EventLogger.logEvent("ad_impression")
    }

    /** The user clicked an ad of [adUnitId]. */
    @JvmStatic
    fun logAdClick(context: Context, adUnitId: String) {
        FirebaseAnalytics.getInstance(context).logEvent("ad_click", Bundle().apply { putString("ad_unit_id", adUnitId) })
    }
}
