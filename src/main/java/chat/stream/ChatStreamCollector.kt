/*
 * Sends the messages as a streaming chat request through the repository's ChatApi, then reads the
 * body line by line, parsing each "data:" payload as JSON and passing the first choice's delta
 * content to onChunk. Reading ends when the source is exhausted or a "[DONE]" payload arrives, and
 * the body is closed either way.
 */
package chat.stream

import com.ai.chat5.api.model.ChatRequestModel
import com.ai.chat5.api.model.OpenRouterMessage
import org.json.JSONObject

/**
 * Reads the streamed chat response line by line and forwards each parsed content chunk.
 */
class ChatStreamCollector(
    private val messages: List<OpenRouterMessage>,
    private val repository: ChatRepository,
    private val onChunk: (String) -> Unit
) {
    suspend fun collect() {
        val request = ChatRequestModel(
            "meta-llama/llama-3.1-8b-instruct",
            messages,
            true
        )

        val body = repository.chatApi.streamChat(request)

        val source = body.source()
        try {
            while (!source.exhausted()) {
                val line = source.readUtf8Line()
                // Lines without the "data:" prefix, such as blank separators, are skipped.
                if (line == null || line.isBlank() || !line.startsWith("data:")) continue
                val payload = line.substringAfter("data:").trim()
                if (payload == "[DONE]") break

                val chunkJson = try {
                    JSONObject(payload)
                } catch (e: Exception) {
                    // A payload that fails to parse is dropped and reading goes on.
                    continue
                }

                val choices = chunkJson.optJSONArray("choices") ?: continue
                val firstChoice = choices.optJSONObject(0) ?: continue
                val delta = firstChoice.optJSONObject("delta") ?: continue
                val content = delta.optString("content", null)
                if (!content.isNullOrEmpty()) {
                    onChunk(content)
                }
            }
        } finally {
            body.close()
        }
    }
}
