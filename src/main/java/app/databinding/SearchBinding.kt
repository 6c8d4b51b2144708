/*
 * A view binding for the search screen. inflate builds the layout and resolves every child view
 * once, passing them to the constructor in declaration order, so callers read fields instead of
 * repeating lookups.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.ai.chat5.R

/** Binding of activity_search. */
class SearchBinding(
    private val rootView: View,
    val btnBack: View,
    val edtSearch: EditText,
    val btnClear: View,
    val layoutHistoryHeader: View,
    val btnClearHistory: View,
    val rvSearch: RecyclerView,
    val tvNoData: View,
    val flBanner: FrameLayout,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SearchBinding {
            // The view is inflated without a parent, so the caller must attach getRoot() itself.
            val view = inflater.inflate(R.layout.activity_search, null, false)
            // Every id must be present: a missing view makes findViewById return null, and the
            // constructor's non-null parameters throw at once.
            return SearchBinding(
                view,
                view.findViewById(R.id.btnBack),
                view.findViewById(R.id.edtSearch),
                view.findViewById(R.id.btnClear),
                view.findViewById(R.id.layoutHistoryHeader),
                view.findViewById(R.id.btnClearHistory),
                view.findViewById(R.id.rvSearch),
                view.findViewById(R.id.tvNoData),
                view.findViewById(R.id.flBanner),
            )
        }
    }
}
