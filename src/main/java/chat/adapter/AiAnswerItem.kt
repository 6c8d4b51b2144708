/*
 * Holds one answer text, shown in an answer row with reload and voice buttons.
 */
package chat.adapter

data class AiAnswerItem(val text: String) : ChatItem() {
    override fun toString(): String = "AiAnswer(text=$text)"
}
