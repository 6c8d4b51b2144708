/*
 * Click listener for the native splash activity. Whatever the kind, a click takes the activity to
 * the next screen. Kind only selects a switch branch, and both branches read the static ad holder
 * and then call navigateToNextScreen.
 */
package app.splash;

import app.ads.timing.TimedAdUnit;
import android.view.View;
import com.ai.chat5.ads.splash.NativeSplashActivity;

public final class SplashClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * This listener holds the activity for as long as the view keeps a reference to the listener.
     */
    public final NativeSplashActivity activity;

    public SplashClickListener(NativeSplashActivity nativeSplashActivity, int kind) {
        this.kind = kind;
        this.activity = nativeSplashActivity;
    }

    @Override
    public final void onClick(View view) {
        NativeSplashActivity nativeSplashActivity = this.activity;
        // Any kind other than 0, including negative values, takes the default branch, which
        // behaves the same as kind 0.
        switch (this.kind) {
            case 0: {
                TimedAdUnit adHolder = NativeSplashActivity.adHolder;
                nativeSplashActivity.navigateToNextScreen();
                return;
            }
            default: {
                TimedAdUnit adHolder2 = NativeSplashActivity.adHolder;
                nativeSplashActivity.navigateToNextScreen();
                return;
            }
        }
    }
}
