/*
 * Holds a Topics API result and compares responses as unordered sets, so the same topics in
 * another order count as equal.
 */
package app.topics

import android.adservices.topics.Topic
import java.util.Objects

class GetTopicsResponse(val topics: List<Topic>) {

    val encryptedTopics: List<Any> = listOf()

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is GetTopicsResponse) {
            return false
        }

        val objectTopics = other.topics
        // Sizes are compared first because sets drop duplicates: [a, a] and [a] share the set {a}
        // but differ here.
        if (topics.size != objectTopics.size) {
            return false
        }
        return HashSet(topics) == HashSet(objectTopics) && HashSet(encryptedTopics) == HashSet(other.encryptedTopics)
    }

    override fun hashCode(): Int {
        // Hashes the same unordered sets that equals compares.
        return Objects.hash(HashSet(topics), HashSet(encryptedTopics))
    }

    override fun toString(): String {
        return "GetTopicsResponse: Topics=$topics, EncryptedTopics=$encryptedTopics"
    }
}
