/*
 * Full-screen ad callback for the splash view model. It marks the shared interstitial state ready
 * when an ad shows or fails to show, records when the last ad was shown, and sends navigate-next
 * once the ad is dismissed.
 */
package app.splash;

import fullscreen.FullScreenCallback;
import interstitial.AdManager;
import interstitial.InterstitialAdHelper;
import showerror.ShowError;

public final class SplashAdCallback extends FullScreenCallback {
    public final SplashViewModel viewModel;

    public SplashAdCallback(SplashViewModel splashViewModel) {
        this.viewModel = splashViewModel;
    }

    @Override
    public final void onAdShown() {
        InterstitialAdHelper.readyState.setValue(Boolean.TRUE);
        AdManager adManager = InterstitialAdHelper.adManager;
        // Wall-clock milliseconds, so the shared ad manager can tell how long ago an ad was shown.
        adManager.lastShownAt = System.currentTimeMillis();
    }

    @Override
    public final void onAdShowFailed(ShowError event) {
        // Failure still marks the interstitial ready; it neither navigates nor records a show
        // time.
        InterstitialAdHelper.readyState.setValue(Boolean.TRUE);
    }

    @Override
    public final void onAdDismissed() {
        NavigateNextAction _instance = NavigateNextAction.instance;
        this.viewModel.sendAction(_instance);
    }
}
