/*
 * Wraps the single-text binding used for system note rows.
 */
package chat.adapter

import textbinding.SingleTextBinding

internal class SystemNoteHolder(
    val binding: SingleTextBinding
) : ChatViewHolder(binding.root)
