/*
 * Opens the search screen from the home tabs fragment, whichever kind is given.
 */
package listener

import android.content.Intent
import android.view.View
import app.ui.hometabs.HomeTabsFragment
import com.ai.chat5.ui.search.activity.SearchActivity

/** Kind 10: the home header button, which opens the search screen. */
class BackClickListener(private val host: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // The cast throws ClassCastException if any other host is passed in.
        val fragment = host as HomeTabsFragment
        fragment.startActivity(Intent(fragment.requireContext(), SearchActivity::class.java))
    }
}
