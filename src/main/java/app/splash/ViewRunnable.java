package app.splash;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.ads.timing.TimedAdUnit;
import com.ai.chat5.ads.splash.NativeSplashActivity;
import com.google.android.material.internal.ViewUtils;

/**
 * Kind 0 makes the view visible, kind 1 asks for the soft keyboard on it, and any other kind
 * asks for its window insets once it is attached.
 */
public final class ViewRunnable implements Runnable {
    public final int kind;
    public final View view;

    public ViewRunnable(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                View removeBackgroundImageView = this.view;
                TimedAdUnit adHolder = NativeSplashActivity.adHolder;
                removeBackgroundImageView.setVisibility(0);
                return;
            }
            case 1: {
                View it = this.view;
                ((InputMethodManager) it.getContext().getSystemService("input_method")).showSoftInput(it, 0);
                return;
            }
            default:
                ViewUtils.requestApplyInsetsWhenAttached(this.view);
                return;
        }
    }
}
