package app.update;

import android.content.SharedPreferences;

/**
 * Holds the in-app update preferences.
 */
public final class UpdatePrefs {
    /** The in-app update preferences, opened by the main screen. */
    public static SharedPreferences preferences;
}
