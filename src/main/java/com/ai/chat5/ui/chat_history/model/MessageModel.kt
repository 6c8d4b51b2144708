/*
 * One chat message; messageId defaults to 0 and timestamp to the creation time.
 */
package com.ai.chat5.ui.chat_history.model

data class MessageModel(
    val messageId: Int = 0,
    val characterOwnerId: Int,
    val content: String,
    val isUser: Boolean,
    val timestamp: Long = System.currentTimeMillis()
)
