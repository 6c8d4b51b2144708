package androidx.appcompat.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ai.chat5.R
import com.google.android.material.card.MaterialCardView

/**
 * Binding of one language row (item_language): the card root `b` with the flag, the name and the
 * check mark.
 */
class r1_2(
    @JvmField val b: MaterialCardView,
    @JvmField val imgFlag: AppCompatImageView,
    @JvmField val tvName: AppCompatTextView,
    @JvmField val imgCheck: AppCompatImageView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): r1_2 {
            val view = inflater.inflate(R.layout.item_language, parent, false) as MaterialCardView
            return r1_2(
                view,
                view.findViewById(R.id.imgFlag),
                view.findViewById(R.id.tvLanguageName),
                view.findViewById(R.id.imgCheck),
            )
        }
    }
}
