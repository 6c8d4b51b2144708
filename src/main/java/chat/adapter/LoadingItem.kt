/*
 * A single shared instance whose toString is "Error".
 */
package chat.adapter

/**
 * The error row shown when a reply fails; its reload button sends the question again (view type 5).
 */
object LoadingItem : ChatItem() {
    override fun toString(): String = "Error"
}
