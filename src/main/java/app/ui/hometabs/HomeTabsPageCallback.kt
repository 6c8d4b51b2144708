/*
 * When the pager settles on a page, this selects the tab at the same index on the fragment's tab
 * strip, so swipes and tabs stay in step.
 */
package app.ui.hometabs

import androidx.viewpager2.widget.ViewPager2

/** Keeps the tab strip on the page the user swiped to. */
class HomeTabsPageCallback(private val fragment: HomeTabsFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val tabLayout = fragment.binding.tabLayout
        // The check skips a tab that is already selected, so a tab tap that moved the pager does
        // not select that tab a second time.
        if (tabLayout.selectedTabPosition != position) {
            tabLayout.selectTab(tabLayout.getTabAt(position))
        }
    }
}
