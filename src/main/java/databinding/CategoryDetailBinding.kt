/*
 * Holds the category detail screen's three tab labels, back button, character list, empty text and
 * title. There is no inflate, so its builder must supply every view.
 */
package databinding

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** Binding of activity_category_detail; CategoryDetailActivity looks its views up itself. */
class CategoryDetailBinding(
    private val rootView: ConstraintLayout,
    val tabFirst: AppCompatTextView,
    val btnBack: AppCompatImageView,
    val tabThird: AppCompatTextView,
    val tabSecond: AppCompatTextView,
    val rvCharacters: RecyclerView,
    val tvNoData: AppCompatTextView,
    val tvTitle: AppCompatTextView,
) : ViewBinding {
    /**
     * Returns the ConstraintLayout type itself, narrower than ViewBinding's View.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
