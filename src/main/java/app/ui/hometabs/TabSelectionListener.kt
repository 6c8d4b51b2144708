/*
 * Keeps the fragment's pager on the chosen tab and toggles the tab titles between a selected style
 * (purple, fake bold) and an unselected style (grey, regular).
 */
package app.ui.hometabs

import android.widget.TextView
import com.ai.chat5.R
import com.google.android.material.tabs.TabLayout

class TabSelectionListener(private val fragment: HomeTabsFragment) : TabLayout.OnTabSelectedListener {
    /**
     * Reselecting changes nothing, since the page and style are already current.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Reaches into the fragment's binding, so this relies on the fragment's view being set up.
        fragment.binding.pager.currentItem = tab.position
        tab.customView?.let { customView ->
            val title = customView.findViewById<TextView>(R.id.tab_title)
            title?.apply {
                setTextColor(context.getColor(R.color.color_9D86FF))
                paint.isFakeBoldText = true
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        // Tabs lacking a custom view or a tab_title view are skipped without error.
        tab.customView?.let { customView ->
            val title = customView.findViewById<TextView>(R.id.tab_title)
            title?.apply {
                setTextColor(context.getColor(R.color.color_949292))
                paint.isFakeBoldText = false
            }
        }
    }
}
