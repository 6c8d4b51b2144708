/*
 * Drives one slot's ad from request to display. requestNewAd marks the slot as loading, loadFrom
 * walks the ad unit ids until one fills or all fail, and the outcome lands in stateFlow, which the
 * init collector renders. Listener events fan out to every callback in callbackRegistry. All
 * coroutines here run in the owner's lifecycle scope, so they are cancelled when the owner is
 * destroyed.
 */
package app.nativead

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ads.callback.AdListener
import app.ads.model.AdError
import app.ads.model.ApNativeAd
import app.ads.preload.NativeAdPreloadManager
import app.ads.registry.AdCallbackRegistry
import app.ads.state.AdFailedState
import app.ads.state.AdIdleState
import app.ads.state.AdLoadRequest
import app.ads.state.AdLoadedState
import app.ads.state.AdViewState
import app.connectivity.ConnectivityGatedComponent
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The native ad of one screen slot: takes a preloaded ad or loads one for [adRequest], and shows
 * it in the slot's container (its state flow drives nativeAdPopulator, its owner's lifecycle
 * drives lifecycleAdCallbackBinder).
 */
class NativeAdManager(
    activity: Activity,
    owner: LifecycleOwner,
    config: NativeAdRequest,
) : ConnectivityGatedComponent(activity, owner, config) {

    /**
     * The same object as the config passed to the superclass, kept under a typed name.
     */
    val adRequest: NativeAdRequest = config
    /**
     * Starts idle. StateFlow ignores a value equal to the current one, so setting an equal state
     * twice renders it only once.
     */
    val stateFlow = MutableStateFlow<AdViewState>(AdIdleState)
    /**
     * Computed once at construction from the request's list; while it is false, requestNewAd tries
     * only the single adUnitId.
     */
    val useList: Boolean = adRequest.adUnitIds.isNotEmpty()
    val checker = NativeAdPreloadManager
    val callbackRegistry = AdCallbackRegistry()
    val requestInFlight = AtomicBoolean(false)
    var pendingRequest: Any? = null

    /** Take a preloaded ad when one is cached. */
    var optionEnabled = true
    var autoStrategy = false
    var allowFullscreen = false
    var layoutSpec = 0
    var showShimmer = false
    var autoReload = false

    /**
     * Reads and writes the superclass's screenName, so the two names always agree.
     */
    var tag: String
        get() = screenName
        set(value) {
            screenName = value
        }

    /** Hears the slot's ad events and hands them on to the registered callbacks. */
    val listener = object : AdListener() {
        // Each event goes to the callbacks in registry order; with no callbacks registered, it
        // does nothing.
        override fun onAdLoading() = callbackRegistry.callbacks.forEach { it.onAdLoading() }
        override fun onNativeAdLoaded(nativeAd: ApNativeAd) = callbackRegistry.callbacks.forEach { it.onNativeAdLoaded(nativeAd) }
        override fun onAdLoadFailed(error: AdError?) = callbackRegistry.callbacks.forEach { it.onAdLoadFailed(error) }
    }

    var adContainer: FrameLayout? = null
        private set
    var shimmerView: ShimmerFrameLayout? = null
        private set

    init {
        // Collecting a StateFlow delivers its current value first, so the populator also sees the
        // initial idle state.
        lifecycleOwner.lifecycleScope.launch { stateFlow.collect { nativeAdPopulator(it) } }
        lifecycleOwner.lifecycleScope.launch { lifecycleEvents.collect { lifecycleAdCallbackBinder(it) } }
    }

    fun setAdContainer(container: FrameLayout) {
        adContainer = container
    }

    fun setShimmerView(shimmer: ShimmerFrameLayout) {
        shimmerView = shimmer
    }

    fun load(request: AdLoadRequest) {
        // Returns before the request runs; requestAds runs in the lifecycle scope and does not run
        // at all once the owner is destroyed.
        lifecycleOwner.lifecycleScope.launch { requestAds(request) }
    }

    fun canRequest(): Boolean = isAvailable()

    /**
     * Only a loaded ad counts; idle, loading and failed all return false.
     */
    fun isVisibleState(): Boolean = stateFlow.value is AdLoadedState

    fun isAdShown(): Boolean = isVisibleState()

    fun setViewVisible(view: View, visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden view takes no layout space.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun log(message: String) = logDebug(message)

    fun startLoading() {
        // The state changes inside a coroutine, so stateFlow may still hold the previous state
        // when this returns.
        lifecycleOwner.lifecycleScope.launch { adLoadingStateEmitter() }
    }

    fun showAd(ad: ApNativeAd) {
        lifecycleOwner.lifecycleScope.launch { adLoadedStateEmitter(ad) }
    }

    /** Loads a new ad, trying the ad unit ids in order. */
    fun requestNewAd(activity: Activity) {
        // For example, with adUnitIds [a, b] the slot tries a and then b; when the list was empty
        // at construction, only adUnitId is tried.
        val ids = if (useList) adRequest.adUnitIds else listOf(adRequest.adUnitId)
        startLoading()
        // Callbacks hear that loading started before the first attempt, so they hear it even if
        // every attempt fails.
        listener.onAdLoading()
        loadFrom(activity, ids, 0)
    }

    private fun loadFrom(activity: Activity, ids: List<String>, index: Int) {
        // Each attempt builds a fresh AdRequest. A failure callback starts the next attempt rather
        // than a loop, so the attempts run one after another.
        NativeAd.load(activity, ids[index], AdRequest.Builder().build(), object : AdLoadCallback<NativeAd>() {
            override fun onAdLoaded(ad: NativeAd) {
                val loaded = ApNativeAd(adRequest.layoutId, ad)
                // Callbacks learn of the ad before the state changes, because showAd only launches
                // the state update.
                listener.onNativeAdLoaded(loaded)
                showAd(loaded)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                // Moves on while an id remains. With three ids, failures at index 0 and 1 move on,
                // and only the failure at index 2 is reported.
                if (index + 1 < ids.size) return loadFrom(activity, ids, index + 1)
                log("load failed: ${error.message}")
                listener.onAdLoadFailed(error)
                // Unlike the loaded path, the failed state is set directly, on the thread the SDK
                // calls back on.
                stateFlow.value = AdFailedState
            }
        })
    }

    /**
     * Only a loaded state holds an SDK native ad to destroy, and the container is emptied in every
     * state.
     */
    fun destroy() {
        (stateFlow.value as? AdLoadedState)?.ad?.nativeAd?.destroy()
        adContainer?.removeAllViews()
    }
}
