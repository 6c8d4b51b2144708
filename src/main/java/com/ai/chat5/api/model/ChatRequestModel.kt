package com.ai.chat5.api.model

import com.google.gson.annotations.SerializedName

/**
 * streaming defaults to true, so callers must pass false to opt out. It goes out as "stream", the
 * field the service reads.
 */
data class ChatRequestModel(
    val model: String,
    val messages: List<ApiMessageModel>,
    @SerializedName("stream") val streaming: Boolean = true
)
