/*
 * Subclasses start loads in requestAd, and each finished request calls onAdRequestDone, which
 * records the ad's id, queues it and notifies listeners. Once no request is pending, it ends
 * loading, reports LOADED or FAILED and emits FinishedEvent. Screens call pollOrAwaitAd, which
 * suspends on the changes counter until an ad is queued or loading stops.
 */
package app.ads.preload

import android.app.Activity
import android.util.Log
import ads.ApNativeAd
import app.ads.registry.AdCallbackRegistry
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import machine.StateHolder
import machine.StateMachine
import machine.StateObserver

/**
 * Preloads native ads into a buffer that screens take them from. Its state changes go to
 * [onLoadedListener]; the registry's listeners hear each loaded ad; [events] reports taken ads
 * and finished loads.
 */
abstract class BasePreloader : StateMachine {
    /** Ad unit ids by priority: buffered ads of earlier ids are taken first. */
    var order: List<String>? = null

    val _started = AtomicBoolean(false)
    val pendingAdRequestCount = AtomicInteger(0)
    val loading = AtomicBoolean(false)
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    var onLoadedListener: (Any?) -> Any? = {}
    val registry = AdCallbackRegistry()
    /**
     * tryEmit never suspends: with a subscriber more than 16 events behind it drops the event, and
     * with no subscriber the event is lost.
     */
    val events = MutableSharedFlow<AdEvent>(extraBufferCapacity = 16)

    /** Buffered ads with the id each came from, in [order]. */
    val ads = PriorityBlockingQueue<Pair<String, ApNativeAd>>(11, PreloadOrderComparator(this, 0))
    /**
     * Its value means nothing; each increment only wakes pollOrAwaitAd to recheck the queue and
     * loading flag.
     */
    private val changes = MutableStateFlow(0)

    override val observer = StateObserver()
    override val stateHolder = StateHolder(PreloadState.IDLE)

    override fun tag(): String = getLogTag()

    open fun getLogTag(): String = "NativeAdPreload"

    open fun formatMessage(message: String): String = message

    abstract fun requestAd(activity: Activity, count: Int)

    fun log(message: String) {
        Log.d(getLogTag(), formatMessage(message))
    }

    fun load(activity: Activity, count: Int) {
        // Set before requesting, so a pollOrAwaitAd call right after load waits instead of
        // returning null.
        loading.set(true)
        requestAd(activity, count)
    }

    fun _onStateChanged(state: PreloadState) {
        onLoadedListener(state)
    }

    /** A request has ended, with the ad it loaded from [adId] or with none. */
    fun onAdRequestDone(adId: String?, ad: ApNativeAd?) {
        if (adId != null && ad != null) {
            AdKeyRegistry.keyByAd[ad] = adId
            ads.add(adId to ad)
            for (listener in registry.callbacks) listener.onNativeAdLoaded(ad)
        }
        // Loading ends when the count falls to zero or below: two pending requests, one failing
        // and one loading an ad, go 2 to 1 to 0 and end LOADED.
        if (pendingAdRequestCount.decrementAndGet() <= 0) {
            loading.set(false)
            _started.set(false)
            _onStateChanged(if (ads.isEmpty()) PreloadState.FAILED else PreloadState.LOADED)
            events.tryEmit(FinishedEvent)
        }
        // Bumped last, after the ad is queued and loading cleared, so a waiter sees both.
        changes.value++
    }

    /** Takes a buffered ad, waiting while ads are still loading; null when none came. */
    suspend fun pollOrAwaitAd(): ApNativeAd? {
        // first checks the current value at once, so it returns immediately when an ad is queued
        // or nothing is loading.
        changes.first { ads.isNotEmpty() || !loading.get() }
        // Also null when another consumer took the last ad between that check and the poll.
        val ad = ads.poll()?.second ?: return null
        log("consume ad; ${ads.size} left")
        events.tryEmit(ConsumeEvent(ad))
        return ad
    }
}
