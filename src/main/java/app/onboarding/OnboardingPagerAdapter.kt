/*
 * Serves a fixed, prebuilt list of fragments to ViewPager2 by position, so createFragment returns
 * the stored instance for that position rather than a new one.
 */
package app.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class OnboardingPagerAdapter(
    activity: FragmentActivity,
    val listFragment: ArrayList<Fragment>
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        return listFragment.size
    }

    override fun createFragment(position: Int): Fragment {
        return listFragment[position]
    }

}
