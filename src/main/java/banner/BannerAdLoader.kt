/*
 * Loads one AdMob banner into a container that a function supplies, so the screen's view is looked
 * up at load time. The loader registers as a lifecycle observer when constructed. On destroy it
 * destroys the AdView, but only if the banner was ever created. load records the placement, then
 * the inner BannerAd reads the remote banner config. If banners are off or have no units, it hides
 * the container. Otherwise it attaches the AdView once and requests an ad.
 */
package banner

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ads.config.RemoteAdsConfig
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

/**
 * The banner of a screen: loads the banner ad (BannerHomeAllConfig) into the container that
 * [container] returns (the screen's flBanner), for the placement the screen names.
 */
class BannerAdLoader(
    val activity: Activity,
    val lifecycleOwner: LifecycleOwner,
    val container: () -> Any?,
) : DefaultLifecycleObserver {

    /**
     * Starts empty until load or setPlacement sets it; the debug log line reads it.
     */
    private var placement = ""

    /** The banner itself, built on first use. */
    val adLoader: Lazy<BannerAd> = lazy { BannerAd() }

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    fun setPlacement(placement: String) {
        this.placement = placement
    }

    fun load(placement: String) {
        setPlacement(placement)
        adLoader.value.load()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // isInitialized prevents creating an AdView only to destroy it.
        if (adLoader.isInitialized()) adLoader.value.adView.destroy()
    }

    inner class BannerAd {
        val adView = AdView(activity)

        fun load() {
            val config = RemoteAdsConfig.getInstance().bannerConfig
            // A null container ends the load quietly. If the function returns something that is
            // not a ViewGroup, the cast throws.
            val frame = container() as ViewGroup? ?: return
            Log.d("BannerAdLoader", "load $placement")
            if (!config.enable || config.units.isEmpty()) {
                frame.visibility = View.GONE
                return
            }
            // The first configured unit is always the one used.
            adView.adUnitId = config.units.first().id
            adView.adListener = object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    // Only a failure hides the frame; a successful load leaves visibility
                    // unchanged.
                    frame.visibility = View.GONE
                }
            }
            // The parent check stops a repeated load from adding the same view twice, which
            // ViewGroup would reject with an exception.
            if (adView.parent == null) frame.addView(adView)
            adView.loadAd(AdRequest.Builder().build())
        }

        fun show() {
            (container() as ViewGroup?)?.visibility = View.VISIBLE
        }

        fun hide() {
            (container() as ViewGroup?)?.visibility = View.GONE
        }
    }
}
