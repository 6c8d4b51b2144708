/*
 * Downloads a JSON document, stores the string held under kid into the shared result, and signals
 * the condition so a thread waiting under the same lock can continue. That waiter should already
 * be awaiting, because a signal sent with no waiter is not kept.
 */
package app.auth.openid

import android.util.Log
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import org.json.JSONObject

class OpenIdKeyFetcher(
    val openIdKeyUrl: URL,
    val result: FetchedKey,
    val kid: String,
    val lock: ReentrantLock,
    val condition: Condition
) : Runnable {
    override fun run() {
        (openIdKeyUrl.openConnection() as HttpURLConnection).apply {
            try {
                val responseBody = inputStream.bufferedReader().readText()
                inputStream.close()
                val jsonBody = JSONObject(responseBody)
                // optString does not throw on an absent kid, so result is still set.
                val publicKey = jsonBody.optString(kid)
                result.value = publicKey
            } catch (exception: Exception) {
                Log.d(
                    OpenIdSecurity::class.java.name,
                    exception.message ?: "Error getting public key"
                )
            } finally {
                disconnect()
                // Wake the thread waiting for the key, whether or not it was found
                lock.withLock {
                    condition.signal()
                }
            }
        }
    }
}
