/*
 * Wraps the single-text binding used for the user's own question rows.
 */
package chat.adapter

import textbinding.SingleTextBinding

internal class MyQuestionHolder(
    val binding: SingleTextBinding
) : ChatViewHolder(binding.root)
