package app.nativead

import androidx.lifecycle.Lifecycle
import app.ads.preload.KeyPreload
import app.ads.preload.KeyPreloadList

/** Handles lifecycle events: adds the ad callback to the preload entry's registry on ON_START
 *  and removes it on ON_STOP, hides the views on ON_CREATE when no request can be made, and
 *  starts loading again on ON_RESUME while a request is in flight. */
public suspend fun NativeAdManager.lifecycleAdCallbackBinder(event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                // The lookup key must match the one the preload entry was stored under: a list key
                // when useList is set, otherwise a single-id key, both paired with adRequest.layoutId.
                if (useList) {
                    val checkers = checker
                    val param = adRequest.adUnitIds
                    val cacheKey = KeyPreloadList(param as List<String>, adRequest.layoutId)
                    val listEntry = checkers.cache[cacheKey]
                    val registry = listEntry?.registry
                    // With no cache entry or no registry for this key, the event registers
                    // nothing.
                    if (registry != null) {
                        registry.callbacks.add(listener)
                    }
                } else {
                    val checkers = checker
                    val param = adRequest.adUnitId
                    val cacheKey = KeyPreload(param as String, adRequest.layoutId)
                    val listEntry = checkers.cache[cacheKey]
                    val registry = listEntry?.registry
                    if (registry != null) {
                        registry.callbacks.add(listener)
                    }
                }
            }

            // Undoes the ON_START registration with the same key, so the listener added there is
            // dropped again.
            Lifecycle.Event.ON_STOP -> {
                if (useList) {
                    val checkers = checker
                    val param = adRequest.adUnitIds
                    val cacheKey = KeyPreloadList(param as List<String>, adRequest.layoutId)
                    val listEntry = checkers.cache[cacheKey]
                    val registry = listEntry?.registry
                    if (registry != null) {
                        registry.callbacks.remove(listener)
                    }
                } else {
                    val checkers = checker
                    val param = adRequest.adUnitId
                    val cacheKey = KeyPreload(param as String, adRequest.layoutId)
                    val listEntry = checkers.cache[cacheKey]
                    val registry = listEntry?.registry
                    if (registry != null) {
                        registry.callbacks.remove(listener)
                    }
                }
            }

            else -> {}
        }
        // These checks run after the when block for every event. ON_CREATE with requests
        // unavailable hides both the container and the shimmer.
        if (event == Lifecycle.Event.ON_CREATE && !canRequest()) {
            adContainer?.apply { setViewVisible(this, false) }
            shimmerView?.apply { setViewVisible(this, false) }
        }
        // Loading restarts on resume only while a request is still flagged in flight and the
        // visible state is false.
        if (event == Lifecycle.Event.ON_RESUME && !isVisibleState() && requestInFlight.get()) {
            startLoading()
        }
}
