/*
 * A binding whose root view is the pager itself, so getRoot() and pager return the same object.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.ai.chat5.R

/** Binding of activity_onboarding: the pager of onboarding pages. */
class ActivityOnboardingBinding(val pager: ViewPager2) : ViewBinding {
    override fun getRoot(): View = pager

    companion object {
        /**
         * The view is inflated without a parent, and the cast throws ClassCastException if the
         * layout's root is not a ViewPager2.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityOnboardingBinding =
            ActivityOnboardingBinding(inflater.inflate(R.layout.activity_onboarding, null, false) as ViewPager2)
    }
}
