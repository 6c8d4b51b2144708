/*
 * SlotActivity builds one container and one shimmer in code for a NativeAdBinder to fill, and the
 * test preloads an onboarding ad and checks that the binder shows that exact ad.
 * NativeAdPreloadManager.cache is shared, so setUp clears it before single() counts preloaders.
 */
package app.nativeads

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.ads.preload.NativeAdPreloadManager
import base.BaseActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.NativeAdView
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A screen with one native ad slot. */
class SlotActivity : BaseActivity<ViewBinding>() {
    lateinit var container: FrameLayout
    lateinit var shimmer: ShimmerFrameLayout

    /**
     * The views are made in code and kept in lateinit fields, so they exist as soon as
     * inflateBinding has run.
     */
    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        val root = FrameLayout(this)
        container = FrameLayout(this).also { root.addView(it) }
        shimmer = ShimmerFrameLayout(this).also { root.addView(it) }
        // ViewBinding has a single method, so the lambda serves as getRoot.
        return ViewBinding { root }
    }

    override fun setupContent(savedInstanceState: Bundle?) {}
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NativePreloadTest {

    @Before
    fun setUp() {
        startKoin { androidContext(RuntimeEnvironment.getApplication()) }
        NativeAdPreloadManager.cache.clear()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aPreloadedAdIsShownByTheSlotOfItsPlacement() {
        val activity = Robolectric.buildActivity(SlotActivity::class.java).setup().get()
        NativeAdPreloader.createAndCacheNativeAd(activity, AdPlacement.ONBOARDING, 1)
        idle()
        // The one placement request should leave exactly one preloader in the cache.
        val preloader = NativeAdPreloadManager.cache.values.single()
        // peek leaves the ad queued, so the binder can still take it.
        val preloaded = preloader.ads.peek()!!.second.nativeAd

        NativeAdBinder(activity, AdPlacement.ONBOARDING, activity, { activity.container }, { activity.shimmer }).apply {
            bindAndShow("native_onboarding")
            load()
        }
        idle()
        // The binder used the preloaded ad instead of loading another, and taking it emptied the
        // queue.
        assertSame(preloaded, (activity.container.getChildAt(0) as NativeAdView).nativeAd)
        assertTrue(preloader.ads.isEmpty())
    }
}
