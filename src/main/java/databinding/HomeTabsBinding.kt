/*
 * Inflates fragment_home_tabs and keeps its header button, TabLayout and ViewPager2. backButton is
 * typed as a plain View, so any kind of view with that id fits.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.ai.chat5.R
import com.google.android.material.tabs.TabLayout

/** Binding of fragment_home_tabs: the header button, the tab strip and the pages. */
class HomeTabsBinding(
    private val rootView: View,
    val backButton: View,
    val tabLayout: TabLayout,
    val pager: ViewPager2,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): HomeTabsBinding {
            // Parentless inflate; the root is attached by whoever shows it.
            val view = inflater.inflate(R.layout.fragment_home_tabs, null, false)
            return HomeTabsBinding(
                view,
                view.findViewById(R.id.backButton),
                view.findViewById(R.id.tabLayout),
                view.findViewById(R.id.pager),
            )
        }
    }
}
