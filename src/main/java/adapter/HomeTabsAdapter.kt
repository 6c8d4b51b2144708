/*
 * ViewPager2 shows tabs.size pages; page n gets a new CharacterPageFragment built from
 * tabs[n].type, and FragmentStateAdapter keeps the fragments under the MainActivity's fragment
 * manager.
 */
package adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ai.chat5.ui.MainActivity
import com.ai.chat5.ui.home.model.HomeTabConfig
import pages.CharacterPageFragment

/** One CharacterPageFragment per home tab. */
class HomeTabsAdapter(activity: MainActivity, private val tabs: List<HomeTabConfig>) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment = CharacterPageFragment.newInstance(tabs[position].type)
}
