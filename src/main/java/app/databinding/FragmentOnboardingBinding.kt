/*
 * Holds the onboarding page's root, an inner FrameLayout and the nested button-bar binding;
 * getRoot() returns the rootView argument.
 */
package app.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import databinding.ButtonBarBinding

/** Binding of fragment_onboarding, built by OnboardingFragment.inflateBinding; `layout` is the root. */
class FragmentOnboardingBinding(
    private val rootView: FrameLayout,
    val layout: FrameLayout,
    val buttonBar: ButtonBarBinding,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
