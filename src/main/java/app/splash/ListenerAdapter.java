/*
 * Shares one listener class across two targets chosen by kind. Kind 0 treats target as a
 * SplashViewModel. Any other kind treats it as a NativeAdCallback and reaches the view model
 * through its viewModel field. Close events and completeTransition are the only callbacks here
 * that act on the target. Both paths of completeTransition set the matching finished state, cancel
 * any pending navigation job and navigate, unless navigation is already under way.
 */
package app.splash;

import adevent.AdError;
import adevent.AdEvent;
import adlistener.AdListener;
import jobs.TaskHandle;
import splashstate.AdFinished;
import splashstate.NativeAdFinished;

public final class ListenerAdapter extends AdListener {
    public final int kind;
    /**
     * Its runtime type must match kind, or the casts below throw ClassCastException.
     */
    public final Object target;

    public ListenerAdapter(Object obj, int kind) {
        super();
        this.kind = kind;
        this.target = obj;
    }

    private final void reset() {
    }

    private final void release() {
    }

    private final void onEventReceived(AdError adError) {
    }

    private final void onStateChanged(AdEvent adEvent) {
    }

    @Override
    public void onAdClicked() {
        int currentKind = this.kind;
    }

    @Override
    public void onAdImpression() {
        int currentKind = this.kind;
    }

    @Override
    public void onAdFailed(AdError adError) {
        int currentKind = this.kind;
    }

    @Override
    public void onAdEvent(AdEvent adEvent) {
        int currentKind = this.kind;
    }

    @Override
    public final void onAdClosed() {
        int currentKind = this.kind;
        Object obj = this.target;
        switch (currentKind) {
            case 0:
                // Kind 0 passes the close to the view model's static handler. Other kinds forward
                // it to the native ad callback.
                SplashViewModel.handleAdClosed((SplashViewModel) obj);
                return;
            default:
                ((NativeAdCallback) obj).onAdClosed();
                return;
        }
    }

    public final void completeTransition() {
        int currentKind = this.kind;
        Object obj = this.target;
        switch (currentKind) {
            case 0: {
                SplashViewModel splashViewModel = (SplashViewModel) obj;
                // Skipping when already navigating keeps one navigation per splash.
                if (!splashViewModel.navigating) {
                    splashViewModel.state = AdFinished.instance;
                    TaskHandle navigateJob = splashViewModel.navigateJob;
                    if (navigateJob != null) {
                        navigateJob.cancel(null);
                    }
                    splashViewModel.navigateNext();
                }
                return;
            }
            default: {
                // The native callback's viewModel field is cast to SplashViewModel, so it must
                // hold one.
                SplashViewModel splashViewModel2 = (SplashViewModel) ((NativeAdCallback) obj).viewModel;
                if (!splashViewModel2.navigating) {
                    splashViewModel2.state = NativeAdFinished.instance;
                    TaskHandle navigateJob2 = splashViewModel2.navigateJob;
                    if (navigateJob2 != null) {
                        navigateJob2.cancel(null);
                    }
                    splashViewModel2.navigateNext();
                }
                return;
            }
        }
    }
}
