/*
 * Lazily builds an ad callback for a splash view model: kind 0 yields a full-screen callback and
 * any other kind a foreground-aware listener.
 */
package app.splash;

import kotlin.jvm.functions.Function0;

public final class SwitchFactory implements Function0 {
    public final int kind;
    public final SplashViewModel target;

    public SwitchFactory(SplashViewModel splashViewModel, int kind) {
        this.kind = kind;
        this.target = splashViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Each invoke creates a new instance; nothing is cached here.
                return new SplashAdCallback(this.target);
            default:
                return new ForegroundCallback(this.target);
        }
    }
}
