/*
 * Static entry points to the SDK's SessionLogger; the private constructor keeps the class from
 * being instantiated.
 */
package app.session;

import android.content.Context;

import com.facebook.appevents.internal.SessionLogger;

/**
 * Logs the start and end of app sessions (the SDK's SessionLogger).
 */
public final class SessionStore {
    private SessionStore() {
    }

    public static void start(Context context, String activityName, String id) {
        SessionLogger.logActivateApp(activityName, null, id, context);
    }

    public static void end(String activityName, SessionData session, String id) {
        // A null session is passed on as null instead of being read.
        SessionLogger.logDeactivateApp(activityName, session == null ? null : session.info, id);
    }
}
