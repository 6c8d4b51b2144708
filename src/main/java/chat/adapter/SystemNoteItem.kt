/*
 * Holds one system note text, shown in a note row with no buttons.
 */
package chat.adapter

data class SystemNoteItem(val text: String) : ChatItem() {
    override fun toString(): String = "SystemNote(text=$text)"
}
