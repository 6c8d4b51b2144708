/*
 * @Streaming leaves the response body unbuffered, so the caller reads events as they arrive and
 * must close the body.
 */
package api

import com.ai.chat5.api.model.ChatRequestModel
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Streaming

/** The chat-completion service; the reply arrives as a server-sent-event stream in the body. */
interface ChatApi {
    @Streaming
    @POST("chat/completions")
    suspend fun streamChat(@Body request: ChatRequestModel): ResponseBody
}
