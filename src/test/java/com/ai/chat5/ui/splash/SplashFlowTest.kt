/*
 * Follows the launch chain of SplashActivity, then NativeSplashActivity, then the screen after
 * them. It pops each started intent, checks its target class and builds that activity. Ad loads
 * answer on the main looper through AdsStandIn, so idling for whole seconds both delivers ads and
 * runs the timed steps. failLoads turns every load into a no-fill error, and it is reset after
 * each test along with Koin.
 */
package com.ai.chat5.ui.splash

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.rating.AppSettings
import com.ai.chat5.R
import com.ai.chat5.ads.splash.NativeSplashActivity
import com.ai.chat5.ui.MainActivity
import com.ai.chat5.ui.language.Language1Activity
import com.ai.chat5.ui.language.LanguageLoadingActivity
import com.google.android.gms.ads.AdsStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Launch: splash (its interstitial), native splash (its native ad and timeout), then the next screen. */
@RunWith(RobolectricTestRunner::class)
class SplashFlowTest {

    @After
    fun tearDown() {
        stopKoin()
        AdsStandIn.failLoads = false
    }

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun <T : Activity> next(type: Class<T>): T {
        val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Kept in a field so a test can still inspect the first splash after launch() has moved on.
     */
    private lateinit var splash: SplashActivity

    private fun launch(): NativeSplashActivity {
        splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // One idle second must be enough for the first splash to start the native splash and
        // finish itself.
        idle(1)
        return next(NativeSplashActivity::class.java).also { assertEquals(true, splash.isFinishing) }
    }

    @Test
    fun firstStartGoesThroughBothSplashesToTheLanguageScreen() {
        val nativeSplash = launch()
        // The first splash must have filled its own flNativeAd as well, which the headline text
        // shows.
        assertEquals("Stand-in ad", splash.binding.flNativeAd.findViewById<TextView>(R.id.gnt_headline_id).text)
        idle(2)
        assertEquals(View.VISIBLE, nativeSplash.binding.flNativeAd.visibility)
        assertEquals("Stand-in ad", nativeSplash.binding.flNativeAd.findViewById<TextView>(R.id.gnt_headline_id).text)
        // Seven more seconds pass the native splash's timeout. On a first start, it then opens the
        // language loading screen.
        idle(7)
        next(LanguageLoadingActivity::class.java)
    }

    @Test
    fun withALanguageStoredAndNoAdsTheSplashesOpenMain() {
        AdsStandIn.failLoads = true
        val settings = GlobalContext.get().get<AppSettings>()
        // With isHomeOpened set and every ad load failing, the test expects MainActivity once the
        // back button in frAds is pressed, with no waiting.
        settings.isHomeOpened = true
        val nativeSplash = launch()
        nativeSplash.binding.frAds.findViewById<View>(R.id.btnBack).performClick()
        next(MainActivity::class.java)
    }

    @Test
    fun theRemoteConfigCanSendTheFirstStartStraightToTheLanguageList() {
        // The remote config is read from the remote_config_ads_prefs preferences, so writing
        // language_loading_config with enable false sends the first start to Language1Activity.
        // commit() writes synchronously, so the value is in place before the splash reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("remote_config_ads_prefs", Context.MODE_PRIVATE)
            .edit().putString("language_loading_config", "{\"enable\":false}").commit()
        val nativeSplash = launch()
        idle(4) // Agree shows three seconds after the ad
        nativeSplash.binding.frAds.findViewById<View>(R.id.btnAgree).apply { assertEquals(View.VISIBLE, visibility) }.performClick()
        next(Language1Activity::class.java)
    }
}
