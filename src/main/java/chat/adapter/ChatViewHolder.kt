package chat.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the chat rows' holders.
 */
abstract class ChatViewHolder(view: View) : RecyclerView.ViewHolder(view)
