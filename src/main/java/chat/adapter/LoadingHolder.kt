package chat.adapter

import android.view.View

/**
 * Row for TypingIndicator, view type 4; nothing is bound.
 */
internal class LoadingHolder(view: View) : ChatViewHolder(view)
