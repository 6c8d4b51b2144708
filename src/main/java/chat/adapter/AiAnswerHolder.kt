/*
 * Wraps the answer row's binding so the adapter can set its message and its two buttons.
 */
package chat.adapter

import databinding.ItemChatAnswerBinding

internal class AiAnswerHolder(
    val binding: ItemChatAnswerBinding
) : ChatViewHolder(binding.root)
