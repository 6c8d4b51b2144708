/*
 * Ad listener for the splash view model that notices ads reported as shown in the foreground. It
 * skips the close-time navigation for those ads; for other closed ads it marks the interstitial
 * ready and sends a navigate-next action.
 */
package app.splash;

import adevent.AdEvent;
import adlistener.AdListener;
import interstitial.InterstitialAdHelper;
import kotlin.text.StringsKt;

public final class ForegroundCallback extends AdListener {
    public final SplashViewModel viewModel;

    public ForegroundCallback(SplashViewModel splashViewModel) {
        this.viewModel = splashViewModel;
    }

    @Override
    public final void onAdEvent(AdEvent event) {
        String message = event.message;
        // The match is case-sensitive and does nothing for a null message.
        if (message != null && StringsKt.contains(message, "in foreground", false)) {
            viewModel.inForeground = true;
        }
    }

    @Override
    public final void onAdClosed() {
        SplashViewModel splashViewModel = this.viewModel;
        // Once an ad event has flagged foreground, closing leaves both the ready state and
        // navigation untouched.
        if (splashViewModel.inForeground) {
            return;
        }
        InterstitialAdHelper.readyState.setValue(Boolean.TRUE);
        splashViewModel.sendAction(NavigateNextAction.instance);
    }
}
