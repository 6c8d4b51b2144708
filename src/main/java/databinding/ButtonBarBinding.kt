/*
 * Wraps a single ShimmerFrameLayout, which is both the root and the only field.
 */
package databinding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Binding of the native-ad shimmer placeholder that the language, interest and onboarding
 * screens include; the included view itself is the shimmer.
 */
class ButtonBarBinding(val shimmerContainerNative: ShimmerFrameLayout) : ViewBinding {
    override fun getRoot(): View = shimmerContainerNative

    companion object {
        /**
         * The cast means any view other than a ShimmerFrameLayout throws ClassCastException.
         */
        @JvmStatic
        fun bind(view: View): ButtonBarBinding = ButtonBarBinding(view as ShimmerFrameLayout)
    }
}
