/*
 * Holds one question text typed by the user, which resendFrom passes on again when a reload is
 * clicked.
 */
package chat.adapter

data class UserMessageItem(val text: String) : ChatItem() {
    override fun toString(): String = "MyQuestion(text=$text)"
}
