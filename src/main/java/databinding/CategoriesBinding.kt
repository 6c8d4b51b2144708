/*
 * Inflates fragment_categories and keeps its root and its one RecyclerView for the categories
 * screen.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.ai.chat5.R

/** Binding of fragment_categories: the list of categories. */
class CategoriesBinding(
    private val rootView: View,
    val rvCategories: RecyclerView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CategoriesBinding {
            // With no parent given, inflate ignores the root's layout attributes until the view is
            // attached.
            val view = inflater.inflate(R.layout.fragment_categories, null, false)
            return CategoriesBinding(view, view.findViewById(R.id.rvCategories))
        }
    }
}
