package app.ui.actions

import android.view.View
import databinding.CategoryDetailBinding
import com.ai.chat5.ui.categories.activity.CategoryDetailActivity
import app.rating.CharacterRepository

/**
 * CategoryFilterClickListener
 *
 * ‣ The [filter] parameter decides which tab is clicked:
 *      0 = All
 *      1 = Male
 *      2 = Female
 *
 * ‣ When a tab is clicked, we:
 *      1) Filter the character list by role + sex
 *      2) Update the visible list in the Activity
 *      3) Reset tab UI styles using the activity’s helper
 */
class CategoryFilterClickListener(
    val activity: CategoryDetailActivity,
    val binding: CategoryDetailBinding,
    val filter: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Any filter value other than 0 or 1 takes the Female branch.
        when (filter) {

            // -----------------
            //  ALL FILTER
            // -----------------
            0 -> {
                // Each tab filters the full repository list again, so switching tabs never narrows
                // an already filtered list.
                val alphaData = CharacterRepository.characters
                    .filter { it.role == activity.selectedRole }

                // update activity list
                activity.updateList(alphaData)

                // reset tab styles
                activity.setTabStyles(binding.tabFirst, binding.tabSecond, binding.tabThird)
            }

            // -----------------
            //  MALE FILTER
            // -----------------
            1 -> {
                val maleData = CharacterRepository.characters
                    .filter { it.role == activity.selectedRole && it.sex == true }

                activity.updateList(maleData)

                // The clicked tab is always passed first, the other two after it.
                activity.setTabStyles(binding.tabSecond, binding.tabFirst, binding.tabThird)
            }

            // -----------------
            //  FEMALE FILTER
            // -----------------
            else -> {
                val femaleData = CharacterRepository.characters
                    .filter { it.role == activity.selectedRole && it.sex == false }

                activity.updateList(femaleData)

                activity.setTabStyles(binding.tabThird, binding.tabFirst, binding.tabSecond)
            }
        }
    }
}
