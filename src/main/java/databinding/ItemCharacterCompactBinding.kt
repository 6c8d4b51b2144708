package databinding

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView

/** Binding of the compact character item (item_character_compact). */
class ItemCharacterCompactBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val imgAvatar: ShapeableImageView,
    @JvmField val tvName: AppCompatTextView,
    @JvmField val tvPicks: AppCompatTextView,
)
