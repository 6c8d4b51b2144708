/*
 * A row click listener that forwards its bound character to the adapter, but only when the
 * adapter's static check lets the tap through.
 */
package app.character.list

import android.view.View
import com.ai.chat5.ui.character.model.CharacterModel

/**
 * A tap on a character row of any layout (kind 0 card, 1 compact, 2 detail): hands the character
 * to the adapter's callback unless it comes within the adapter's debounce time.
 */
class CharacterClickListener(
    private val adapter: CharacterAdapter,
    private val item: CharacterModel,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // When acceptClick returns false, the tap is dropped and onSelectItem is not called.
        if (CharacterAdapter.acceptClick(adapter)) {
            adapter.onSelectItem(item)
        }
    }
}
