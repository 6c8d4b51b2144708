/*
 * Maps a button index to a ReportFragment action: indexes 0 to 4 each select a fixed reason
 * string, and any other index dismisses the fragment.
 */
package app.dialogs

import android.view.View

class ReasonClickListener(
    val owner: ReportFragment,
    val index: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {
            0 -> owner.selectReason(view, "Sensitive content")
            1 -> owner.selectReason(view, "Spam")
            2 -> owner.selectReason(view, "Privacy")
            3 -> owner.selectReason(view, "Copyright")
            4 -> owner.selectReason(view, "Other")
            else -> owner.dismiss()
        }
    }
}
