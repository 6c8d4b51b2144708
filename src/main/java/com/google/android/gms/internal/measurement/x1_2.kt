package com.google.android.gms.internal.measurement

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import analytics.EventLogger
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale

/** View helpers used by the bindings, lists and screens, and the ad events of the interstitial callback. */
object x1_2 {

    /** Finds a view by id among the children of [rootView], not the root itself (ViewBindings.findChildViewById). */
    @JvmStatic
    fun <T : View> f(id: Int, rootView: View): T? {
        if (rootView !is ViewGroup) return null
        for (i in 0 until rootView.childCount) {
            val view = rootView.getChildAt(i).findViewById<T>(id)
            if (view != null) return view
        }
        return null
    }

    /** Hides the soft keyboard of [activity]. */
    @JvmStatic
    fun j(activity: Activity) {
        val view = activity.currentFocus ?: activity.window.decorView
        (activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Press effect: the view shrinks slightly while touched; clicks still go to its listener. */
    @SuppressLint("ClickableViewAccessibility")
    @JvmStatic
    fun r(view: View) {
        view.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> v.animate().scaleX(0.95f).scaleY(0.95f).setDuration(100).start()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                    v.animate().scaleX(1f).scaleY(1f).setDuration(100).start()
            }
            false
        }
    }

    /** Short count format: 950 -> "950", 1500 -> "1.5K", 2300000 -> "2.3M". */
    @JvmStatic
    fun g(count: Int): CharSequence = when {
        count < 1_000 -> count.toString()
        count < 1_000_000 -> String.format(Locale.US, "%.1fK", count / 1_000.0)
        else -> String.format(Locale.US, "%.1fM", count / 1_000_000.0)
    }

    /** An ad impression was recorded. */
    @JvmStatic
    fun n() {
        EventLogger.logEvent("ad_impression")
    }

    /** The user clicked an ad of [adUnitId]. */
    @JvmStatic
    fun k(context: Context, adUnitId: String) {
        FirebaseAnalytics.getInstance(context).logEvent("ad_click", Bundle().apply { putString("ad_unit_id", adUnitId) })
    }
}
