/*
 * Each property reads or writes one key on every access, so nothing is cached except isFirstOpen,
 * fixed when the instance is built; setters use apply, which updates memory at once and writes to
 * disk in the background.
 */
package app.rating

import android.content.SharedPreferences

/**
 * The app's persistent settings, kept in the SharedPreferences that Koin hands in. One instance is
 * registered in Koin and shared by the screens, RateAppHelper and SettingsProvider.
 */
class AppSettings(private val prefs: SharedPreferences) {

    /** Set once the home screen has been opened: the first run through the language flow is over. */
    var isHomeOpened: Boolean
        get() = prefs.getBoolean("is_home_opened", false)
        set(value) = prefs.edit().putBoolean("is_home_opened", value).apply()

    /**
     * True for the whole session in which the home screen is opened for the first time; it gates the
     * "ufo_*" (user first open) events. Read once, so the home screen of that session still counts.
     */
    val isFirstOpen: Boolean = !isHomeOpened

    /**
     * The splash skips the language screens once a language has been applied, or once the first run
     * has reached the home screen.
     */
    var isLanguageSelected: Boolean
        get() = prefs.getBoolean("is_language_selected", false) || isHomeOpened
        set(value) = prefs.edit().putBoolean("is_language_selected", value).apply()

    /**
     * Falls back to "en" both when the key is missing and when a null string was stored.
     */
    var languageCode: String
        get() = prefs.getString("language_code", "en") ?: "en"
        set(value) = prefs.edit().putString("language_code", value).apply()

    /** The chat screen's auto-read switch: answers are spoken when it is on. */
    var isUserEnabled: Boolean
        get() = prefs.getBoolean("is_auto_read_enabled", false)
        set(value) = prefs.edit().putBoolean("is_auto_read_enabled", value).apply()

    /**
     * Starts at 0 and only changes when a caller stores a new value; nothing here increments it.
     */
    var chatUsageCount: Int
        get() = prefs.getInt("chat_usage_count", 0)
        set(value) = prefs.edit().putInt("chat_usage_count", value).apply()

    /** Number of the current app session; the exit action stores the next one. */
    var entryCount: Int
        get() = prefs.getInt("entry_count", 1)
        set(value) = prefs.edit().putInt("entry_count", value).apply()

    /**
     * Read through entryCount each time, so it follows a stored change at once; it is 1 while no
     * value is stored.
     */
    val currentSession: Int
        get() = entryCount

    /**
     * 0 while no value has been stored.
     */
    var lastTimeShowRate: Long
        get() = prefs.getLong("last_time_show_rate", 0L)
        set(value) = prefs.edit().putLong("last_time_show_rate", value).apply()

    /**
     * False until set; kept apart from lastTimeShowRate, so each can be reset on its own.
     */
    var ratePromptShown: Boolean
        get() = prefs.getBoolean("rate_prompt_shown", false)
        set(value) = prefs.edit().putBoolean("rate_prompt_shown", value).apply()
}
