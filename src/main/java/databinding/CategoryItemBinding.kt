/*
 * Inflates one category row inside a given parent and exposes its title and horizontal character
 * list to the list adapter.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.ai.chat5.R

/** Binding of a category row (item_category_row): title and a horizontal list of its characters. */
class CategoryItemBinding(
    private val rootView: View,
    val title: TextView,
    val recyclerView: RecyclerView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): CategoryItemBinding {
            // attachToRoot is false so the RecyclerView, not inflate, adds the row; the parent
            // still supplies layout params.
            val view = inflater.inflate(R.layout.item_category_row, parent, false)
            // The list's layout id is rvCharacter; here it is named recyclerView.
            return CategoryItemBinding(view, view.findViewById(R.id.tvTitle), view.findViewById(R.id.rvCharacter))
        }
    }
}
