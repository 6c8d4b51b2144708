package androidx.appcompat.widget

import android.view.View

/**
 * Binding of the character "detail" item (item_character_detail): b root, c avatar, d sex icon,
 * e introduce, f name, g picks, h role. The language list uses b as its item root.
 */
class r1_2(
    @JvmField val b: View,
    @JvmField val c: View?,
    @JvmField val d: View?,
    @JvmField val e: View?,
    @JvmField val f: View?,
    @JvmField val g: View?,
    @JvmField val h: View?,
    kind: Int,
)
