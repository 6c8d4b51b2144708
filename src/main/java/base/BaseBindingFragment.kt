/*
 * Fragment counterpart of the activity base. onCreateView stores the subclass's inflated binding
 * and returns its root. onViewCreated then calls setupViews, so setup code always sees a created
 * binding. binding is an unchecked cast of whatever inflateBinding returned.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.rating.AppSettings
import org.koin.android.ext.android.inject

/**
 * Base of the tab and page fragments: inflates the binding in onCreateView and calls setupViews
 * once the view exists.
 */
abstract class BaseBindingFragment<B : ViewBinding> : Fragment() {

    private var viewBinding: ViewBinding? = null

    @Suppress("UNCHECKED_CAST")
    val binding: B
        get() = viewBinding as B

    /**
     * Koin resolves this lazily on first read.
     */
    val appSettings: AppSettings by inject()

    abstract fun inflateBinding(inflater: LayoutInflater): ViewBinding

    abstract fun setupViews(view: View)

    /** Read by the host that shows the fragment: whether its tab layout stays visible. */
    open fun shouldShowTabLayout(): Boolean = false

    open fun loadNativeAd(view: View) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The container is not passed on, so subclasses inflate without the parent view.
        viewBinding = inflateBinding(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view)
    }
}
