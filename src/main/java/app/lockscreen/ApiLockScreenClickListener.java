/*
 * Click handler for the API lock-screen activity, with behaviour chosen by the action code given
 * at construction. Actions 0 and 1 finish the activity and relaunch the splash screen as the root
 * of a new, cleared task. Any other action only finishes the activity.
 */
package app.lockscreen;

import android.content.Intent;
import android.view.View;

import com.ag.sampleadsfirstflow.notification.lockscreen.NotifyApiLockScreenActivity;
import com.ai.chat5.ui.splash.SplashActivity;

public final class ApiLockScreenClickListener implements View.OnClickListener {
    public final NotifyApiLockScreenActivity activity;

    public final int action;

    public ApiLockScreenClickListener(NotifyApiLockScreenActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NotifyApiLockScreenActivity lockScreenActivity = activity;
        switch (action) {
            case 0: {
                int requestCode = NotifyApiLockScreenActivity.REQUEST_CODE;
                // Restart the app from the splash screen in a fresh task.
                Intent splashIntent = new Intent(lockScreenActivity, SplashActivity.class);
                // NEW_TASK together with CLEAR_TASK removes any activities already in the target
                // task, which leaves splash as its only activity.
                splashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // startActivity still works after finish() because finishing does not tear the
                // activity down at once.
                lockScreenActivity.finish();
                lockScreenActivity.startActivity(splashIntent);
                break;
            }
            case 1: {
                int requestCode = NotifyApiLockScreenActivity.REQUEST_CODE;
                Intent splashIntent = new Intent(lockScreenActivity, SplashActivity.class);
                splashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                lockScreenActivity.finish();
                lockScreenActivity.startActivity(splashIntent);
                break;
            }
            // Every action other than 0 and 1 closes the screen without reopening the app.
            default: {
                int requestCode = NotifyApiLockScreenActivity.REQUEST_CODE;
                lockScreenActivity.finish();
                break;
            }
        }
    }
}
