/*
 * Routes ad-lifecycle callbacks to different targets depending on kind. With kind 0, each event
 * goes first to an optional delegate AdListener and then to every listener in the container
 * registry, either by a direct loop or through AdCallbackRegistry.dispatch. Any other kind reacts
 * only to native load, load failure and dismissal, calling plain lambdas held in delegate and
 * container. The kind and the runtime types of delegate and container must agree, or the casts
 * throw.
 */
package app.ads2

import app.ads.callback.AdListener

import app.ads.model.AdError

import app.ads.model.ApNativeAd

import app.ads.registry.AdCallbackRegistry

import app.data.IndexedLambda

/**
 * For kind 0, delegate must be an AdListener or null and container an AdCallbackRegistry; for
 * other kinds, delegate is the error callback and container an optional no-argument callback.
 */
class AdListenerWrapper(val kind: Int, val delegate: Any?, val container: Any?, ) : AdListener() {
    /**
     * Kinds other than 0 ignore loading, expiry, shown, closed and failed-to-show events.
     */
    override fun onAdLoading() {
        when (kind) {
            0 -> {
                (delegate as AdListener?)?.onAdLoading()
                // The delegate is called before the registry listeners, so it always sees each
                // event first.
                for (listener in (container as AdCallbackRegistry).listeners) {
                    listener.onAdLoading()
                }
            }
        }
    }

    override fun onNativeAdLoaded(nativeAd: ApNativeAd) {
        // For other kinds, the loaded ad is not passed on: container is called with no arguments,
        // and nothing happens when it is null.
        when (kind) {
            0 -> {
                (delegate as AdListener?)?.onNativeAdLoaded(nativeAd)
                for (listener in (container as AdCallbackRegistry).listeners) {
                    listener.onNativeAdLoaded(nativeAd)
                }
            }
            // Other kinds pass the loaded ad on to container, the caller's on-loaded lambda.
            else -> (container as (() -> Unit)?)?.invoke()
        }
    }

    override fun onAdLoadFailed(error: AdError?) {
        // Unlike the other non-zero branches, the cast of delegate to the error lambda is not
        // nullable, so a null delegate fails here for any kind other than 0.
        when (kind) {
            0 -> {
                (delegate as AdListener?)?.onAdLoadFailed(error)
                for (listener in (container as AdCallbackRegistry).listeners) {
                    listener.onAdLoadFailed(error)
                }
            }
            else -> {
                (delegate as ((AdError?) -> Unit)).invoke(error)
            }
        }
    }

    override fun onAdExpired() {
        when (kind) {
            0 -> {
                (delegate as AdListener?)?.onAdExpired()
                // Expired, shown and closed reach the registry through dispatch with an
                // IndexedLambda, not through a direct loop over listeners.
                AdCallbackRegistry.dispatch(container as AdCallbackRegistry, IndexedLambda(10))
            }
        }
    }

    override fun onAdShown() {
        when (kind) {
            0 -> {
                (delegate as AdListener?)?.onAdShown()
                AdCallbackRegistry.dispatch(container as AdCallbackRegistry, IndexedLambda(11))
            }
        }
    }

    override fun onAdClosed() {
        when (kind) {
            0 -> {
                (delegate as AdListener?)?.onAdClosed()
                AdCallbackRegistry.dispatch(container as AdCallbackRegistry, IndexedLambda(9))
            }
        }
    }

    override fun onAdFailedToShow(error: AdError?) {
        when (kind) {
            0 -> {
                (delegate as AdListener?)?.onAdFailedToShow(error)
                for (listener in (container as AdCallbackRegistry).listeners) {
                    listener.onAdFailedToShow(error)
                }
            }
        }
    }

    override fun onAdDismissed() {
        // Other kinds call the same container lambda as onNativeAdLoaded, so one callback fires on
        // either a native load or a dismissal.
        when (kind) {
            0 -> {
                (delegate as AdListener?)?.onAdDismissed()
                for (listener in (container as AdCallbackRegistry).listeners) {
                    listener.onAdDismissed()
                }
            }
            else -> {
                (container as (() -> Unit)?)?.invoke()
            }
        }
    }

    private fun reset() {
    }
}
