/*
 * Passes on the view's tag, so the tag must be set before any tap; an untagged view hands null.
 */
package app.search.adapter

import android.view.View

/** A tap on a view tagged with a search result: hands the tagged item to [onItemClick]. */
class SearchItemClickListener(
    private val onItemClick: (Any?) -> Any?,
) : View.OnClickListener {
    override fun onClick(view: View) {
        onItemClick(view.tag)
    }
}
