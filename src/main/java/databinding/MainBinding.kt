/*
 * Inflates activity_main and keeps its four bottom-bar buttons and the banner frame; the
 * MainBinding alias in the ui package exposes this same class to MainActivityActions.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import com.ai.chat5.R

/** Binding of activity_main: the tab container, the banner and the four bottom-bar buttons. */
class MainBinding(
    private val rootView: View,
    val btnHome: AppCompatImageView,
    val btnCategories: AppCompatImageView,
    val btnChat: AppCompatImageView,
    val btnSetting: AppCompatImageView,
    val flBanner: FrameLayout,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): MainBinding {
            // The root stays a plain View, so the layout's root type does not matter here.
            val view = inflater.inflate(R.layout.activity_main, null, false)
            // Each field is a non-null type, so a missing id fails when the binding is built.
            return MainBinding(
                view,
                view.findViewById(R.id.btnHome),
                view.findViewById(R.id.btnCategories),
                view.findViewById(R.id.btnChat),
                view.findViewById(R.id.btnSetting),
                view.findViewById(R.id.flBanner),
            )
        }
    }
}
