package com.google.android.gms.internal.ads

import android.view.View

/** Binding of the compact character item (item_character_compact): b root, c avatar, d name, e picks. */
class id(
    @JvmField val b: View,
    @JvmField val c: View,
    @JvmField val d: View,
    @JvmField val e: View,
    kind: Int,
)
