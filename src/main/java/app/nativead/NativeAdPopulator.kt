/*
 * Turns each ad view state into view changes: every state sets the container and shimmer
 * visibility, and a loaded state that carries a native ad is rendered into the container.
 * Rendering inflates the ad's own layoutId, registers the asset views found by fixed ids on the
 * NativeAdView, fills each asset the ad supplies and hides the ones it lacks, then hands the ad to
 * the view and swaps it into the container. Each asset is filled inside its own try block, so one
 * failing asset leaves the rest to be filled.
 */
package app.nativead

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.ai.chat5.R
import admob.AdConfigSingleton
import app.ads.sdk.AdSdkSingleton
import app.ads.state.AdLoadedState
import app.ads.state.AdLoadingState
import app.ads.state.AdViewState
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView

/** Handles every ad view state: toggles the container and the shimmer, and for a loaded
 *  state inflates the native ad layout, binds the ad's assets into it and shows it in
 *  [adContainer] (or only logs when the ad holds no native ad). */
public suspend fun NativeAdManager.nativeAdPopulator(state: AdViewState) {
        // The container stays hidden while loading and otherwise follows isVisibleState(). The
        // shimmer shows only while loading with no pending request.
        adContainer?.apply { setViewVisible(this, state !is AdLoadingState && isVisibleState()) }
        shimmerView?.apply { setViewVisible(this, state is AdLoadingState && pendingRequest == null) }

        // Only a loaded state goes on to rendering; for other states the two visibility calls
        // above are the only effect.
        if (state is AdLoadedState) {
            val adContainerView = adContainer
            val shimmerView = shimmerView
            // Rendering needs both views; if either is null, the loaded state changes nothing
            // beyond the visibility set above.
            if (adContainerView != null && shimmerView != null) {
                AdSdkSingleton.getInstance()
                val adNativeAdWrapper = state.ad
                val activity = activity
                val layoutId = adNativeAdWrapper.layoutId

                val nativeAd = adNativeAdWrapper.nativeAd
                // With no native ad, the shimmer is hidden and an error is logged, while the
                // container keeps the visibility set above and its current children.
                if (nativeAd == null) {
                    shimmerView.visibility = View.GONE
                    Log.e("AzAds", "populateNativeAdView failed : native is not loaded ")
                } else {
                    val inflater = LayoutInflater.from(activity)
                    // The layout is inflated without a parent, and its root must be a
                    // NativeAdView, since this cast sits outside any try block.
                    val layoutInflate = inflater.inflate(layoutId, null) as NativeAdView
                    shimmerView.stopShimmer()
                    shimmerView.visibility = View.GONE
                    // Before the assets are filled, the shimmer stops and the container is forced
                    // visible, overriding the visibility chosen from isVisibleState() above.
                    adContainerView.visibility = View.VISIBLE

                    AdConfigSingleton.getInstance()
                    // Asset views are looked up by fixed ids, so each layout passed as layoutId
                    // needs these ids to show the matching asset; findViewById gives null for an
                    // absent id.
                    layoutInflate.mediaView = layoutInflate.findViewById<MediaView>(R.id.gnt_media_id)
                    layoutInflate.headlineView = layoutInflate.findViewById(R.id.gnt_headline_id)
                    layoutInflate.bodyView = layoutInflate.findViewById(R.id.gnt_body_id)
                    layoutInflate.callToActionView = layoutInflate.findViewById(R.id.gnt_call_to_action)
                    layoutInflate.iconView = layoutInflate.findViewById(R.id.gnt_icon)
                    layoutInflate.priceView = layoutInflate.findViewById(R.id.gnt_price)
                    layoutInflate.starRatingView = layoutInflate.findViewById(R.id.gnt_stars)
                    layoutInflate.advertiserView = layoutInflate.findViewById(R.id.gnt_advertiser)
                    // Each asset below has its own try block, so a missing view or a wrong view
                    // type only skips that asset and prints the stack trace.
                    try {
                        val headlineView = layoutInflate.headlineView
                        if (headlineView != null) {
                            val headlineTextView = headlineView as TextView
                            val headlineText: CharSequence? = nativeAd.headline
                            headlineTextView.text = headlineText
                        }
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                    try {
                        // A missing body makes the view INVISIBLE, which keeps its space in the
                        // layout, whereas a missing icon below uses GONE.
                        if (nativeAd.body == null) {
                            val bodyView = layoutInflate.bodyView
                            if (bodyView != null) {
                                bodyView.visibility = View.INVISIBLE
                            }
                        } else {
                            val bodyView2 = layoutInflate.bodyView
                            if (bodyView2 != null) {
                                bodyView2.visibility = View.VISIBLE
                                val t = layoutInflate.bodyView as TextView
                                val bodyText: CharSequence? = nativeAd.body
                                t.text = bodyText
                            }
                        }
                    } catch (exception2: Exception) {
                        exception2.printStackTrace()
                    }
                    try {
                        if (nativeAd.callToAction == null) {
                            // Unlike body and headline, this asset uses !!, so a layout without
                            // the view throws here and the catch skips the asset; price and star
                            // rating follow the same pattern.
                            val contentLayout = layoutInflate.callToActionView!!
                            contentLayout.visibility = View.INVISIBLE
                        } else {
                            val contentLayout2 = layoutInflate.callToActionView!!
                            contentLayout2.visibility = View.VISIBLE
                            val ctaText = layoutInflate.callToActionView as TextView
                            val ctaCharSequence: CharSequence? = nativeAd.callToAction
                            ctaText.text = ctaCharSequence
                        }
                    } catch (exception3: Exception) {
                        exception3.printStackTrace()
                    }
                    try {
                        // No icon hides the icon view with GONE, which removes its space; with an
                        // icon, the image is set only when the layout has an icon view.
                        if (nativeAd.icon == null) {
                            val nativeAdView = layoutInflate.iconView!!
                            nativeAdView.visibility = View.GONE
                        } else if (layoutInflate.iconView != null) {
                            val iconView = layoutInflate.iconView
                            val iconImageView = iconView as ImageView
                            val drawable = nativeAd.icon!!.drawable
                            iconImageView.setImageDrawable(drawable)
                            layoutInflate.iconView!!.visibility = View.VISIBLE
                        }
                    } catch (exception4: Exception) {
                        exception4.printStackTrace()
                    }
                    try {
                        if (nativeAd.price == null) {
                            val priceTextView = layoutInflate.priceView!!
                            priceTextView.visibility = View.INVISIBLE
                        } else {
                            val priceTextView4 = layoutInflate.priceView!!
                            priceTextView4.visibility = View.VISIBLE
                            (layoutInflate.priceView as TextView).text = nativeAd.price
                        }
                    } catch (exception5: Exception) {
                        exception5.printStackTrace()
                    }
                    try {
                        if (nativeAd.starRating == null) {
                            val ratingBar = layoutInflate.starRatingView!!
                            ratingBar.visibility = View.INVISIBLE
                        } else {
                            val ratingBar2 = layoutInflate.starRatingView!!
                            val ratingBarView = ratingBar2 as RatingBar
                            // The SDK gives the rating as a Double, while the RatingBar takes a
                            // Float.
                            val rating: Float = nativeAd.starRating!!.toFloat()
                            ratingBarView.rating = rating
                            layoutInflate.starRatingView!!.visibility = View.VISIBLE
                        }
                    } catch (exception6: Exception) {
                        exception6.printStackTrace()
                    }
                    try {
                        if (nativeAd.advertiser == null) {
                            val advertiserView = layoutInflate.advertiserView
                            if (advertiserView != null) {
                                advertiserView.visibility = View.INVISIBLE
                            }
                        } else {
                            val advertiserView2 = layoutInflate.advertiserView
                            if (advertiserView2 != null) {
                                (layoutInflate.advertiserView as TextView).text = nativeAd.advertiser
                                layoutInflate.advertiserView!!.visibility = View.VISIBLE
                            }
                        }
                    } catch (exception7: Exception) {
                        exception7.printStackTrace()
                    }
                    // The ad is attached only after every asset view is registered and filled, and
                    // the container's old children are removed before the new view is added, so
                    // the container holds one ad view at a time.
                    layoutInflate.setNativeAd(nativeAd)
                    adContainerView.removeAllViews()
                    adContainerView.addView(layoutInflate)
                }
                AdSdkSingleton.getInstance()
            }
        }
}
