/*
 * A single shared instance whose toString is "TypingIndicator".
 */
package chat.adapter

/**
 * The typing row shown while a reply is awaited (view type 4).
 */
object TypingIndicator : ChatItem() {
    override fun toString(): String = "TypingIndicator"
}
