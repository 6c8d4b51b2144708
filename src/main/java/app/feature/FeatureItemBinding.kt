package app.feature

import android.view.View

/**
 * Binding of one interest tile (item_feature): the root and the icon. The leading int is the
 * binding's layout kind (20 for this tile).
 */
class FeatureItemBinding(
    kind: Int,
    @JvmField val root: View,
    @JvmField val icon: View,
)
