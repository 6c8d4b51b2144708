package com.facebook.appevents;

import android.content.SharedPreferences;

/** Holds the in-app update preferences ("in_app_update_prefs"), set by MainActivity. */
public final class g_2 {
    public static SharedPreferences a;
}
