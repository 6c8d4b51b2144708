package app.chathistory

import com.ai.chat5.ui.character.model.CharacterModel

/** Tap on a character row of the chat-history tab: opens that character's chat. */
typealias ChatHistoryItemClickListener = (CharacterModel) -> Unit
