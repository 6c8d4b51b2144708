/*
 * One binding type for two item layouts: slots c to h are filled per layout and kind records which
 * one. inflate only builds the language row, kind 1, leaving f, g and h null. The typed getters
 * cast c, d and e, so they hold only for kind 1.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.ai.chat5.R
import com.google.android.material.card.MaterialCardView

/**
 * Item binding shared by two lists, told apart by kind: 2 = the character "detail" item
 * (item_character_detail): root, c avatar, d sex icon, e introduce, f name, g picks, h role;
 * 1 = the language row (item_language): root the card, c flag, d name, e check mark.
 */
class ListItemBinding(
    @JvmField val root: View,
    @JvmField val c: View?,
    @JvmField val d: View?,
    @JvmField val e: View?,
    @JvmField val f: View?,
    @JvmField val g: View?,
    @JvmField val h: View?,
    @JvmField val kind: Int,
) {
    /**
     * Cast on every read; under kind 1, c, d and e are the flag, name and check views.
     */
    val imgFlag: AppCompatImageView get() = c as AppCompatImageView
    val tvName: AppCompatTextView get() = d as AppCompatTextView
    val imgCheck: AppCompatImageView get() = e as AppCompatImageView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ListItemBinding {
            // The cast requires item_language's root to be a MaterialCardView.
            val view = inflater.inflate(R.layout.item_language, parent, false) as MaterialCardView
            // The layout's tvLanguageName fills d, which is read back through tvName.
            return ListItemBinding(
                view, view.findViewById(R.id.imgFlag), view.findViewById(R.id.tvLanguageName),
                view.findViewById(R.id.imgCheck), null, null, null, 1,
            )
        }
    }
}
