/*
 * A view binding for the chat-history screen. inflate builds the layout and resolves every child
 * view once, then passes the root and the children to the constructor. Callers keep the binding
 * and read its fields instead of looking views up again.
 */
package app.chathistory.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.ai.chat5.R

/**
 * Binding of fragment_chat_history: the history and character lists, the search box with its clear
 * button, the settings and AI-generator buttons, the no-match label and the bottom delete action.
 */
class FragmentChatHistoryBinding(
    private val rootView: View,
    val rvHistory: RecyclerView,
    val rvCharacter: RecyclerView,
    val edtSearch: EditText,
    val btnClear: View,
    val btnSetting: View,
    val btnAiGenerator: View,
    val tvNoData: View,
    val layoutBottom: View,
    val textAction: TextView,
) : ViewBinding {
    /**
     * Returns the inflated layout root that was passed in first.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentChatHistoryBinding {
            // The view is inflated with no parent and attachToRoot false, so the caller must
            // attach getRoot() itself, and the root's layout attributes are not applied against a
            // parent here.
            val view = inflater.inflate(R.layout.fragment_chat_history, null, false)
            // The arguments are positional and must follow the constructor's order. A missing id
            // makes findViewById return null, which these non-null parameters reject with a
            // NullPointerException.
            return FragmentChatHistoryBinding(
                view,
                view.findViewById(R.id.rvHistory),
                view.findViewById(R.id.rvCharacter),
                view.findViewById(R.id.edtSearch),
                view.findViewById(R.id.btnClear),
                view.findViewById(R.id.btnSetting),
                view.findViewById(R.id.btnAiGenerator),
                view.findViewById(R.id.tvNoData),
                view.findViewById(R.id.layoutBottom),
                view.findViewById(R.id.textAction),
            )
        }
    }
}
