package chat.adapter

import com.google.firebase.messaging.o_2

/**
 * Row for AiAnswerItem, created for view type 3 in ChatAdapter.
 */
internal class AiAnswerHolder(
    val binding: o_2
) : ChatViewHolder(binding.b())
