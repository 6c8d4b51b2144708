package settings

/** MainActivity's Setting tab is the settings screen in app.settings.menu. */
typealias SettingsFragment = app.settings.menu.LanguageSettingsFragment
