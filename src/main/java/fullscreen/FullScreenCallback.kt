/*
 * Adapts the Google Mobile Ads full-screen callbacks to three hooks that default to doing nothing,
 * so subclasses override only the events they need.
 */
package fullscreen

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import showerror.ShowError

/** What a shown full-screen ad reports: shown, failed to show, dismissed. */
abstract class FullScreenCallback : FullScreenContentCallback() {
    open fun onAdShown() {}
    open fun onAdShowFailed(event: ShowError) {}
    open fun onAdDismissed() {}

    override fun onAdShowedFullScreenContent() = onAdShown()
    /**
     * Only the error's message reaches ShowError; the rest of the AdError is dropped.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) = onAdShowFailed(ShowError(adError.message))
    override fun onAdDismissedFullScreenContent() = onAdDismissed()
}
