/*
 * Holds one chat-history row's card binding and its adapter; the binding root, cast to
 * MaterialCardView, becomes the item view.
 */
package app.chat.adapter

import app.databinding.CardItemBinding

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView

class ChatHistoryViewHolder(val adapter: ChatHistoryAdapter, val binding: CardItemBinding) : RecyclerView.ViewHolder(binding.root as MaterialCardView)
