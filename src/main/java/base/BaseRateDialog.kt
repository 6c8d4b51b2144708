/*
 * DialogFragment base with the same binding flow. onCreateView inflates and keeps the subclass's
 * binding, and onViewCreated hands the saved state to initViews. requireBinding is an unchecked
 * cast, meaningful only once onCreateView has stored the binding.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/**
 * Base of the dialog fragments: inflates the binding in onCreateView and calls initViews once the
 * view exists.
 */
abstract class BaseRateDialog<B : ViewBinding> : DialogFragment() {

    private var viewBinding: ViewBinding? = null

    abstract fun inflateBinding(inflater: LayoutInflater): ViewBinding

    abstract fun initViews(bundle: Bundle?)

    @Suppress("UNCHECKED_CAST")
    fun requireBinding(): B = viewBinding as B

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = inflateBinding(inflater)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(savedInstanceState)
    }
}
