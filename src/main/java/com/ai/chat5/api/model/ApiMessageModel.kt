/*
 * Holds one chat message as a role string and its content.
 */
package com.ai.chat5.api.model

data class ApiMessageModel(
    val role: String,
    val content: String
)
