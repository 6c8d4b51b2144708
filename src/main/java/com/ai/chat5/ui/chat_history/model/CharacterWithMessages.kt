/*
 * Pairs one character with the list of its chat messages.
 */
package com.ai.chat5.ui.chat_history.model

import com.ai.chat5.ui.character.model.CharacterModel

data class CharacterWithMessages(
    val character: CharacterModel,
    val messages: List<MessageModel>
)
