/*
 * Static helpers that turn on or off whether lock-screen activities show over the keyguard and
 * wake the screen. There are separate methods for the API and legacy lock-screen activity types,
 * plus one generic Activity variant. setShowWhenLocked and setTurnScreenOn exist only from Android
 * 8.1 (API 27) on, so callers must check the SDK level before calling. warmUp does nothing.
 */
package app.lockscreen;

import android.app.Activity;

import com.ag.sampleadsfirstflow.notification.lockscreen.NotifyApiLockScreenActivity;
import com.ag.sampleadsfirstflow.notification.lockscreen.NotifyLockScreenActivity;

import dalvik.system.DelegateLastClassLoader;

public abstract class LockScreenWindows {
    public static void warmUp() {
    }

    public static void enableShowWhenLocked(Activity activity) {
        activity.setShowWhenLocked(true);
    }

    public static void disableShowWhenLockedApi(NotifyApiLockScreenActivity activity) {
        activity.setShowWhenLocked(false);
    }

    public static void disableShowWhenLockedLegacy(NotifyLockScreenActivity activity) {
        activity.setShowWhenLocked(false);
    }

    public static void disableTurnScreenOnApi(NotifyApiLockScreenActivity activity) {
        activity.setTurnScreenOn(false);
    }

    public static void disableTurnScreenOnLegacy(NotifyLockScreenActivity activity) {
        activity.setTurnScreenOn(false);
    }

    public static void enableShowWhenLockedApi(NotifyApiLockScreenActivity activity) {
        activity.setShowWhenLocked(true);
    }

    public static void enableShowWhenLockedLegacy(NotifyLockScreenActivity activity) {
        activity.setShowWhenLocked(true);
    }

    public static void enableTurnScreenOnApi(NotifyApiLockScreenActivity activity) {
        activity.setTurnScreenOn(true);
    }

    public static void enableTurnScreenOnLegacy(NotifyLockScreenActivity activity) {
        activity.setTurnScreenOn(true);
    }

    public static DelegateLastClassLoader createClassLoader(ClassLoader parent, String classPath) {
        // DelegateLastClassLoader searches its own class path before the parent, except for
        // platform classes, which reverses the usual parent-first order. It also requires API 27
        // or later.
        return new DelegateLastClassLoader(classPath, parent);
    }
}
