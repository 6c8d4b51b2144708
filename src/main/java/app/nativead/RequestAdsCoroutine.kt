/*
 * Decides how one ad request is served: a blocked request may only start the loading display, and
 * an allowed one marks a request in flight. A request then either asks for a new ad at once or,
 * with preloading on, uses the preload cache entry under the same key shape as the lifecycle
 * binder. From that entry it polls or awaits an ad in a coroutine on the lifecycle owner's scope.
 */
package app.nativead

import androidx.lifecycle.lifecycleScope
import app.ads.preload.KeyPreload
import app.ads.preload.KeyPreloadList
import app.ads.state.AdConfigs
import app.ads.state.AdFailedState
import app.ads.state.AdLoadRequest
import app.ads.state.AdRequestForced
import kotlinx.coroutines.launch

/** Requests ads. With preloading enabled, an ad is taken from the preload cache (or awaited
 *  while one is loading); otherwise, or when the cache has nothing, a new ad is requested. */
public suspend fun NativeAdManager.requestAds(request: AdLoadRequest) {
        // Blocked requests end here; loading is started only when no ad is shown and no request is
        // pending.
        if (!canRequest()) {
            if (!isAdShown() && pendingRequest == null) {
                startLoading()
            }
            return
        }
        log("requestAds($request)")
        // The flag goes from false to true and stays true if already set; the lifecycle binder
        // reads it on ON_RESUME to restart loading.
        requestInFlight.compareAndSet(false, true)
        val adRequestState = activity
        when (request) {
            is AdConfigs -> {}
            is AdRequestForced -> {
                // A forced request with preloading off skips the cache, while an AdConfigs request
                // falls through to the checks below.
                if (!optionEnabled) {
                    requestNewAd(adRequestState)
                    return
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
        if (canRequest()) {
            if (optionEnabled) {
                val logJob = lifecycleOwner
                val checkResult = checker
                if (useList) {
                    val keyList = adRequest.adUnitIds
                    val entry = checkResult.cache[KeyPreloadList(keyList, adRequest.layoutId)]
                    // && binds tighter than ||, so a new ad is requested when the entry is missing
                    // or when it is neither loading nor holding ads; an entry that is still
                    // loading with no ads goes to the await branch.
                    if (entry == null || !entry.loading.get() && entry.ads.isEmpty()) {
                        requestNewAd(adRequestState)
                    } else {
                        logJob.lifecycleScope.launch {
                            // The entry is looked up again inside the coroutine rather than
                            // reusing the one checked above.
                            val it = checker.cache[KeyPreloadList(adRequest.adUnitIds, adRequest.layoutId)]
                            val awaited = it?.pollOrAwaitAd()
                            if (awaited != null) {
                                log("pollOrAwaitAdNativeList")
                                val updatedEntry = checker.cache[KeyPreloadList(adRequest.adUnitIds, adRequest.layoutId)]
                                val list = updatedEntry?.ads?.toList() ?: emptyList()
                                // When the poll has emptied the cache, the state is set to
                                // AdFailedState by a compare-and-set loop that retries until it
                                // succeeds, and the polled ad is still shown.
                                if (list.isEmpty()) {
                                    while (true) {
                                        val currentState = stateFlow.value
                                        if (stateFlow.compareAndSet(currentState, AdFailedState)) break
                                    }
                                }
                                showAd(awaited)
                            } else {
                                // A null poll result falls back to a new request.
                                requestNewAd(adRequestState)
                            }
                        }
                    }
                } else {
                    val adId = adRequest.adUnitId
                    val entry2 = checkResult.cache[KeyPreload(adId, adRequest.layoutId)]
                    // The single-id branch follows the same rules with a KeyPreload key.
                    if (entry2 == null || !entry2.loading.get() && entry2.ads.isEmpty()) {
                        requestNewAd(adRequestState)
                    } else {
                        logJob.lifecycleScope.launch {
                            val it = checker.cache[KeyPreload(adRequest.adUnitId, adRequest.layoutId)]
                            val awaited = it?.pollOrAwaitAd()
                            if (awaited != null) {
                                log("pollOrAwaitAdNative")
                                val updatedEntry = checker.cache[KeyPreload(adRequest.adUnitId, adRequest.layoutId)]
                                val list = updatedEntry?.ads?.toList() ?: emptyList()
                                if (list.isEmpty()) {
                                    while (true) {
                                        val currentState = stateFlow.value
                                        if (stateFlow.compareAndSet(currentState, AdFailedState)) break
                                    }
                                }
                                showAd(awaited)
                            } else {
                                requestNewAd(adRequestState)
                            }
                        }
                    }
                }
            } else {
                requestNewAd(adRequestState)
            }
        }
}
