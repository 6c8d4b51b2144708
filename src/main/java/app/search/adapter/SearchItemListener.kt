/*
 * ListAdapter diffs each submitted list off the main thread and rebinds only the rows that
 * changed; each row is a TextView showing the entry's name.
 */
package app.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import categories.adapter.ItemDiffCallback
import com.ai.chat5.R
import com.ai.chat5.ui.search.model.SearchHistoryModel

/** The search-history list: one row per stored search; a tap hands the entry to [onItemClick]. */
class SearchItemListener(
    private val onItemClick: (Any?) -> Any?,
) : ListAdapter<SearchHistoryModel, SearchItemListener.Holder>(ItemDiffCallback(5)) {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_search_history, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        (holder.itemView as TextView).text = item.name
        /**
         * Set on every bind, so a recycled row hands over the item it shows now, not the one it
         * showed before.
         */
        holder.itemView.setOnClickListener { onItemClick(item) }
    }
}
