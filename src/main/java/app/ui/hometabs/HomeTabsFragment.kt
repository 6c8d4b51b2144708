/*
 * Builds the home screen's tab strip and pager from the single CharacterRepository.tabs list. The
 * pager gets a HomeTabsAdapter over that list, and each entry gets an inflated custom tab view
 * showing its emoji icon and title. TabSelectionListener moves the pager and restyles titles when
 * a tab is picked, and HomeTabsPageCallback is registered on the pager.
 */
package app.ui.hometabs

import base.BaseBindingFragment
import databinding.HomeTabsBinding
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.rating.CharacterRepository
import com.ai.chat5.R
import com.ai.chat5.ui.MainActivity
import adapter.HomeTabsAdapter
import listener.BackClickListener

class HomeTabsFragment : BaseBindingFragment<HomeTabsBinding>() {

    override fun inflateBinding(inflater: LayoutInflater): HomeTabsBinding =
        HomeTabsBinding.inflate(inflater)

    override fun shouldShowTabLayout(): Boolean
        = true

    override fun setupViews(view: View) {
        val tabs = CharacterRepository.tabs
        val mainActivity = activity as MainActivity
        // Tab index and pager position line up only because both come from the same list in the
        // same order.
        binding.pager.adapter =HomeTabsAdapter(mainActivity, tabs)
        tabs.forEachIndexed { index, tab ->
            val newTab = binding.tabLayout.newTab()
            val customView = LayoutInflater.from(context).inflate(R.layout.item_home_tab, null)

            // 设置表情和标题
            val emojiView = customView.findViewById<AppCompatImageView>(R.id.tab_emoji)
            val titleView = customView.findViewById<TextView>(R.id.tab_title)

            emojiView.setImageResource(tab.emoji)
            titleView.text = getString(tab.title)
            // Index 0 starts purple and bold to match its initial selection below;
            // TabSelectionListener applies the same pair of styles on later changes.
            titleView.setTextColor(
                if (index == 0) requireContext().getColor(R.color.color_9D86FF) 
                else requireContext().getColor(R.color.color_949292)
            )
            // 设置默认选中第一个Tab的样式
            if (index == 0) {
                titleView.paint.isFakeBoldText = true
            } else {
                titleView.paint.isFakeBoldText = false
            }

            newTab.customView = customView
            // Only the first tab is added as selected; an empty tabs list adds no tabs at all.
            binding.tabLayout.addTab(newTab, index == 0)
        }

        // Added after the loop, so the first tab's initial selection does not reach this listener.
        binding.tabLayout.addOnTabSelectedListener(TabSelectionListener(this))

        binding.pager.registerOnPageChangeCallback(HomeTabsPageCallback(this))

        // 添加返回按钮的点击事件监听器
        binding.backButton.setOnClickListener(
            BackClickListener(
                this,
                10
            )
        )

    }
}
