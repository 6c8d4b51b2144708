/*
 * Resolves AppSettings from the global Koin context on every call, so Koin must already be
 * started.
 */
package settings

import app.rating.AppSettings
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** Hands out the AppSettings instance registered in Koin. */
object SettingsProvider : KoinComponent {
    fun getSettings(): AppSettings = get()
}
