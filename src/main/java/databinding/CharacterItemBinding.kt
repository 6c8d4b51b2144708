/*
 * Inflates the character card for a list and maps its six child views to fields whose names differ
 * from the ids, for example imgSex becomes sexIcon and tvIntroduce becomes introduceText.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.ai.chat5.R
import com.google.android.material.imageview.ShapeableImageView

/** Binding of the character card item (item_character_card). */
class CharacterItemBinding(
    private val rootView: ConstraintLayout,
    val avatar: ShapeableImageView,
    val sexIcon: AppCompatImageView,
    val picksText: AppCompatTextView,
    val nameText: AppCompatTextView,
    val roleText: AppCompatTextView,
    val introduceText: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): CharacterItemBinding {
            // Inflated against the parent without attaching, so the RecyclerView can add it
            // itself.
            val view = inflater.inflate(R.layout.item_character_card, parent, false)
            // The cast requires the card layout's root to be a ConstraintLayout, otherwise it
            // throws.
            return CharacterItemBinding(
                view as ConstraintLayout,
                view.findViewById(R.id.imgAvatar),
                view.findViewById(R.id.imgSex),
                view.findViewById(R.id.tvPicks),
                view.findViewById(R.id.tvName),
                view.findViewById(R.id.tvRole),
                view.findViewById(R.id.tvIntroduce),
            )
        }
    }
}
