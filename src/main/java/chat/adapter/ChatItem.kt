package chat.adapter

/**
 * One row of the chat list. ChatAdapter maps each subclass to its view type.
 */
sealed class ChatItem
