/*
 * Gives every activity a fixed startup order in onCreate. First the shared Firebase Analytics
 * instance is ensured, then the subclass's binding is inflated and set as content. setupContent
 * runs next, then loadBanner if enabled, and loadNativeAd always. So every hook sees views that
 * are already attached. binding is an unchecked cast of the stored ViewBinding, and it is only
 * meaningful after onCreate has called inflateBinding.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import analytics.Analytics
import app.rating.AppSettings
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.android.ext.android.inject

/**
 * Base of every screen: inflates the screen's binding, shows it and calls the screen's setup hook.
 * Screens that keep their binding untyped extend it as BaseActivity<ViewBinding>.
 */
abstract class BaseActivity<B : ViewBinding> : AppCompatActivity() {

    private var viewBinding: ViewBinding? = null

    @Suppress("UNCHECKED_CAST")
    val binding: B
        get() = viewBinding as B

    /**
     * Koin resolves this lazily on first read, not at construction.
     */
    val appSettings: AppSettings by inject()

    abstract fun inflateBinding(inflater: LayoutInflater): ViewBinding

    abstract fun setupContent(savedInstanceState: Bundle?)

    /** Screens with a bottom banner return true; loadBanner then runs after setupContent. */
    open fun isBannerEnabled(): Boolean = false

    open fun loadBanner() {}

    open fun loadNativeAd() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every screen can log events, the first-run screens before MainActivity sets the instance.
        if (Analytics.firebaseAnalytics == null) Analytics.firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        viewBinding = inflateBinding(layoutInflater)
        // setContentView comes before setupContent so the binding's views are attached when the
        // hook runs.
        setContentView(binding.root)
        setupContent(savedInstanceState)
        if (isBannerEnabled()) loadBanner()
        loadNativeAd()
    }
}
