/*
 * Wraps the error row's binding, whose reload image the adapter wires to resendFrom.
 */
package chat.adapter

import featurebinding.FeatureItemBinding

internal class ReloadHolder(
    val binding: FeatureItemBinding
) : ChatViewHolder(binding.root)
