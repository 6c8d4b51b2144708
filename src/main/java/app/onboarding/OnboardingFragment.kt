/*
 * One page of the onboarding pager. It inflates its layout and shows the next button after a delay
 * taken from OnboardingAdTimings. When its arguments mark it ad-visible, it binds and loads a
 * full-screen native ad, which also reveals the next button once loaded. onResume logs the page
 * impression through the shared OnboardingAdViewModel and starts the delayed reveal only while
 * that view model's loaded flag is unset, so only the first page to resume does it; onPause
 * cancels that job. Depending on OnboardingActivity.buttonMode, the next and skip buttons move the
 * pager forward or back.
 */
package app.onboarding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import admob.AppOpenAdManager
import androidx.viewbinding.ViewBindings
import app.config.OnboardingAdTimings
import utils.DeviceChecks
import app.databinding.FragmentOnboardingBinding
import app.nativeads.AdPlacement
import app.nativeads.NativeAdBinder
import app.ui.base.BaseBindingFragment
import app.ui.compat.BaseCompatActivity
import com.ai.chat5.R
import com.ai.chat5.ui.onboarding.OnboardingActivity
import databinding.ButtonBarBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class OnboardingFragment : BaseBindingFragment<FragmentOnboardingBinding>() {

    private val adViewModel: OnboardingAdViewModel by sharedViewModel()

    /**
     * Defaults to 0 when arguments are missing; it also picks the ad placement and the 1-based
     * event suffix.
     */
    val position: Int by lazy { arguments?.getInt(ARG_POSITION) ?: 0 }
    private val adDelay: OnboardingAdTimings by lazy { OnboardingAdTimings(position) }
    private var nativeAd: NativeAdBinder? = null
    private var loadJob: Job? = null
    private var adStarted = false
    /** Set by the activity in the page's arguments, so a restored page keeps it. */
    private val adVisible: Boolean by lazy { arguments?.getBoolean(ARG_AD_VISIBLE) ?: false }

    override fun inflateBinding(inflater: LayoutInflater): FragmentOnboardingBinding {
        val view = inflater.inflate(R.layout.fragment_onboarding, null, false)
        val layout = view as FrameLayout
        // shimmerOnboarding is the root of the included button bar; a missing view fails at once
        // with its resource name.
        val buttonBarView = ViewBindings.findChildViewById<View>(view, R.id.shimmerOnboarding)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.shimmerOnboarding)
            )
        return FragmentOnboardingBinding(layout, layout, ButtonBarBinding.bind(buttonBarView))
    }

    override fun shouldShowTabLayout(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        // App-open ads are disabled whenever this page resumes.
        AppOpenAdManager.getInstance().isEnabled = false
        activity?.window?.let { window ->
            DeviceChecks.applyFullScreen(window)
        }
        adViewModel.trackImpression(position, isNative = true)
        val canShowAd = !adViewModel.loaded
        if (canShowAd) {
            adViewModel.loaded = true
            loadJob?.cancel(null)
            val delayMs = adDelay.adLoadDelay()
            loadJob = lifecycleScope.launch(Dispatchers.Main) {
                delay(delayMs)
                adViewModel.nativeImpressionSent = true
                binding.layout.findViewById<View>(R.id.ob_next_btn)?.isVisible = true
            }
        }
        // The ad is requested on every resume of an ad-visible page; loadNativeAd reuses the
        // binder if one already exists.
        if (adVisible && !adStarted) {
            lifecycleScope.launch(Dispatchers.Main) {
                loadNativeAd(binding.layout)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        loadJob?.cancel(null)
    }

    override fun loadNativeAd(view: View) {
        // The binder is built once per view and cleared in onDestroyView, because its container
        // and shimmer lambdas read this view and binding.
        if (nativeAd == null) {
            nativeAd = (activity as? BaseCompatActivity)?.let {
                // The binder stays null if the host is not a BaseCompatActivity, and then no ad
                // loads. Position 0 uses the first placement; every other position uses the
                // second.
                NativeAdBinder(
                    activity = it,
                    placement = if (position == 0) AdPlacement.ONBOARDING_FULL_1 else AdPlacement.ONBOARDING_FULL_2,
                    lifecycleOwner = this,
                    adContainer = {
                        view.findViewById(R.id.flNativeAd)
                    },
                    shimmerView = {
                        binding.buttonBar.shimmerContainerNative
                    }
                )
            }
        }
        nativeAd?.let { ad ->
            ad.bindAndShow("native_full_$position")
            // The callback is added before load, so a successful load reveals the next button.
            // Errors do nothing, which leaves the timed reveal from setupViews in place.
            ad.addAdCallback(
                onAdLoaded = {
                    adViewModel.nativeImpressionSent = true
                    binding.layout.findViewById<View>(R.id.ob_next_btn)?.isVisible = true
                },
                onAdError = {
                }
            )
            ad.load()
        }
    }

    override fun setupViews(view: View) {
        // runCatching swallows any failure here, such as a missing ob_next_btn.
        runCatching {
            // next_btn
            binding.layout.findViewById<View>(R.id.ob_next_btn).run {
                // The isAdded check keeps a delayed post from touching the view after the fragment
                // is detached.
                postDelayed({
                    if (isAdded) isVisible = true
                }, adDelay.nextButtonDelay())
                setOnClickListener {
                    onNavigateClicked()
                }
            }
            // Skip runs the normal navigation and then asks the activity to select the last page.
            binding.layout.findViewById<View>(R.id.ob_skip_btn)?.setOnClickListener {
                onNavigateClicked()
                (activity as? OnboardingActivity)?.
                onPageSelected(OnboardingActivity.LAST_PAGE)
            }
        }
    }

    fun onNavigateClicked() {
        if (OnboardingActivity.buttonMode == OnboardingButtonMode.NEXT) {
            (activity as? OnboardingActivity)?.goToNextPage()
            return
        }
        // Go back one page, or leave onboarding from the first page
        (activity as? OnboardingActivity)?.run {
            if (currentPosition == 0) {
                finish()
            } else {
                this.binding.pager.setCurrentItem(currentPosition - 1, false)
            }
        }
    }

    override fun onDestroyView() {
        nativeAd = null
        super.onDestroyView()
    }

    companion object {
        const val ARG_POSITION = "ARG_POSITION"
        const val ARG_AD_VISIBLE = "ARG_AD_VISIBLE"
    }
}
