/*
 * Runs the app-open, interstitial, banner and native ad code under Robolectric and checks the
 * views and flags each leaves behind. Koin is started with the application context before each
 * test and stopped after it, and AdsStandIn.failLoads decides whether ad loads fail. Loads finish
 * through the main looper, so idle runs before any check on a finished load. AppOpenAdManager and
 * InterstitialAdHelper outlive a single test, so tests reset the fields they rely on.
 */
package admob

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.ads.state.AdConfigs
import app.nativead.NativeAdManager
import app.nativead.NativeAdRequest
import banner.BannerAdLoader
import com.ai.chat5.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.AdsStandIn
import com.google.android.gms.ads.nativead.NativeAdView
import interstitial.InterstitialAdHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdStackTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        startKoin { androidContext(app) }
    }

    @After
    fun tearDown() {
        // Only one global Koin may run, so stopping it lets the next test's startKoin succeed.
        stopKoin()
        AdsStandIn.failLoads = false
    }

    /**
     * Runs the tasks posted to the main looper, where loads finish in these tests.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun activity() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * AppOpenAdManager is a process-wide singleton, so each field a test depends on is reset
     * first.
     */
    private fun freshAppOpenManager() = AppOpenAdManager.getInstance().apply {
        appOpenAd = null
        isLoadingAd = false
        isEnabled = true
        skipNextAd = false
        isInterstitialAdShowing = false
    }

    @Test
    fun appOpenAdIsShownOnReturnUnlessSkippedAndThenReloaded() {
        val manager = freshAppOpenManager()
        manager.init(app, listOf("open-1", "open-2"))
        idle()
        val first = manager.appOpenAd
        assertNotNull(first)

        // Coming back from an opened link: the return is skipped once.
        manager.suppressed = true
        manager.showAdIfAvailable(activity())
        idle()
        // The cached ad is untouched and skipNextAd stays false, so the skip covered this return
        // only.
        assertSame(first, manager.appOpenAd)
        assertFalse(manager.skipNextAd)

        // The test leaves suppressed as set, so this call expects the earlier skip to have used it
        // up.
        manager.showAdIfAvailable(activity())
        idle()
        // Shown, dismissed, and a new one loaded for the next return.
        assertNotNull(manager.appOpenAd)
        assertNotEquals(first, manager.appOpenAd)
    }

    @Test
    fun appOpenLoadFallsBackAcrossIdsAndStopsAfterTheLast() {
        val manager = freshAppOpenManager()
        AdsStandIn.failLoads = true
        manager.init(app, listOf("open-1", "open-2", "open-3"))
        // isLoadingAd is already true before any posted work runs, so init starts the first
        // request at once.
        assertTrue(manager.isLoadingAd)
        idle()
        // After idle all three failures have run; loading stops with no ad instead of starting
        // over.
        assertFalse(manager.isLoadingAd)
        assertNull(manager.appOpenAd)
    }

    @Test
    fun interstitialRunsTheContinuationAfterTheAdOrAtOnce() {
        val activity = activity()
        InterstitialAdHelper.adManager.ad = null
        var opened = 0
        InterstitialAdHelper.show(activity) { opened++ }
        assertEquals("no ad ready: goes on at once", 1, opened)

        idle()
        assertNotNull(InterstitialAdHelper.adManager.ad)
        InterstitialAdHelper.showInterstitial(activity) { opened++ }
        assertEquals("waits for the ad", 1, opened)
        // Only after idle has the continuation run again, so it runs when the ad ends, not when
        // show is called.
        idle()
        assertEquals(2, opened)
        // The shared app-open flag must be back to false once the interstitial is over.
        assertFalse(AppOpenAdManager.getInstance().isInterstitialAdShowing)
        assertTrue(app.getSharedPreferences("az_ad_pref", Context.MODE_PRIVATE).contains("KEY_LAST_IMPRESSION_INTERSTITIAL_TIME"))
    }

    @Test
    fun bannerLoadsIntoTheScreensContainerAndHidesItOnFailure() {
        val activity = activity()
        val container = FrameLayout(activity)
        BannerAdLoader(activity, activity) { container }.load("banner_all")
        idle()
        val banner = container.getChildAt(0) as AdView
        assertEquals("Stand-in banner ad", (banner.getChildAt(0) as TextView).text)

        // With loads failing, a second loader must hide its container as GONE.
        AdsStandIn.failLoads = true
        val failing = FrameLayout(activity)
        BannerAdLoader(activity, activity) { failing }.load("banner_chat")
        idle()
        assertEquals(View.GONE, failing.visibility)
    }

    /**
     * Wires one native slot: a request with two ad ids and the medium layout, plus a container and
     * a shimmer handed to a new manager.
     */
    private fun nativeSlot(activity: AppCompatActivity): Triple<NativeAdManager, FrameLayout, ShimmerFrameLayout> {
        val request = NativeAdRequest("native-1", true, R.layout.layout_native_medium_default).apply { adUnitIds = listOf("native-1", "native-2") }
        val manager = NativeAdManager(activity, activity, request)
        val container = FrameLayout(activity)
        val shimmer = ShimmerFrameLayout(activity)
        manager.setAdContainer(container)
        manager.setShimmerView(shimmer)
        return Triple(manager, container, shimmer)
    }

    @Test
    fun nativeAdIsBoundIntoItsContainer() {
        val (manager, container, shimmer) = nativeSlot(activity())
        manager.load(AdConfigs)
        idle()
        val adView = container.getChildAt(0) as NativeAdView
        // Success shows the container, hides the shimmer and fills the headline and call-to-action
        // from the ad.
        assertEquals(View.VISIBLE, container.visibility)
        assertEquals(View.GONE, shimmer.visibility)
        assertEquals("Stand-in ad", (adView.findViewById<TextView>(R.id.gnt_headline_id)).text)
        assertEquals("Open", (adView.findViewById<Button>(R.id.gnt_call_to_action)).text)
        assertNotNull(adView.nativeAd)
    }

    @Test
    fun nativePlaceholderShowsOnlyWhileLoading() {
        AdsStandIn.failLoads = true
        val (manager, container, shimmer) = nativeSlot(activity())
        // Only startLoading has run when the shimmer is checked, so it alone makes it visible.
        manager.startLoading()
        idle()
        assertEquals(View.VISIBLE, shimmer.visibility)
        manager.load(AdConfigs)
        idle()
        assertEquals(0, container.childCount)
        assertEquals(View.GONE, container.visibility)
        assertEquals(View.GONE, shimmer.visibility)
    }
}
