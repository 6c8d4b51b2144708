/*
 * Gives the error row's adapter typed access to its reload image; getRoot returns the row's
 * LinearLayout.
 */
package featurebinding

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding

/**
 * Binding of the chat's error row (item_chat_error, kind 19): its reload image.
 */
class FeatureItemBinding(
    kind: Int,
    private val rootView: LinearLayout,
    val imageView: AppCompatImageView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
