package com.ai.chat5.api.model

/**
 * streaming defaults to true, so callers must pass false to opt out.
 */
data class ChatRequestModel(
    val model: String,
    val messages: List<ApiMessageModel>,
    val streaming: Boolean = true
)
