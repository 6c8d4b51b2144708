/*
 * Supplies values on demand for a splash lifecycle observer, with kind selecting what invoke
 * returns. Kind 0 builds a native ad binder for the splash placement. Kind 1 finishes the splash
 * unless it has started. Kinds 2 and 3 return the ad container and shimmer view.
 */
package app.splash;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.nativeads.AdPlacement;
import app.nativeads.NativeAdBinder;

public final class ViewFactory implements Function0 {
    public final int kind;
    public final SplashAdLifecycleObserver owner;

    public ViewFactory(SplashAdLifecycleObserver splashAdLifecycleObserver, int kind) {
        this.kind = kind;
        this.owner = splashAdLifecycleObserver;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The binder receives kinds 2 and 3 as suppliers, so the container and shimmer are
                // read only when it calls them.
                return new NativeAdBinder(this.owner.activity, AdPlacement.SPLASH, this.owner.activity, new ViewFactory(this.owner, 2), new ViewFactory(this.owner, 3));
            case 1:
                // Once the observer reports started, kind 1 leaves the splash in place and only
                // returns Unit.
                if (this.owner.isStarted) {
                    return Unit.INSTANCE;
                }
                this.owner.finishSplash();
                return Unit.INSTANCE;
            case 2:
                return this.owner.adContainer;
            // Kind 3 and any unknown kind both return the shimmer view.
            default:
                return this.owner.shimmerView;
        }
    }
}
