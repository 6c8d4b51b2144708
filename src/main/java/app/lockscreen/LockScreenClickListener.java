/*
 * Click handler for the older lock-screen activity, with behaviour chosen by an action code.
 * Action 0 only finishes the activity. Action 1 and any other value finish it and start the splash
 * screen in a new task with the back stack cleared. This mapping is the reverse of the API
 * lock-screen listener, where the fallback action is the one that only closes.
 */
package app.lockscreen;

import android.content.Intent;
import android.view.View;

import com.ag.sampleadsfirstflow.notification.lockscreen.NotifyLockScreenActivity;
import com.ai.chat5.ui.splash.SplashActivity;

public final class LockScreenClickListener implements View.OnClickListener {
     public final NotifyLockScreenActivity activity;

     public final int action;

      public LockScreenClickListener(NotifyLockScreenActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NotifyLockScreenActivity lockScreenActivity = activity;
        switch (action) {
            case 0: {
                int requestCode = NotifyLockScreenActivity.REQUEST_CODE;
                lockScreenActivity.finish();
                return;
            }
            case 1: {
                int requestCode = NotifyLockScreenActivity.REQUEST_CODE;
                // Restart the app from the splash screen in a fresh task.
                Intent splashIntent = new Intent(lockScreenActivity, SplashActivity.class);
                // CLEAR_TASK takes effect only together with NEW_TASK, and together they make
                // splash the only activity of its task.
                splashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                lockScreenActivity.finish();
                lockScreenActivity.startActivity(splashIntent);
                return;
            }
            // Every action other than 0 and 1 behaves exactly like action 1.
            default: {
                int requestCode = NotifyLockScreenActivity.REQUEST_CODE;
                Intent splashIntent = new Intent(lockScreenActivity, SplashActivity.class);
                splashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                lockScreenActivity.finish();
                lockScreenActivity.startActivity(splashIntent);
                return;
            }
        }
    }
}
