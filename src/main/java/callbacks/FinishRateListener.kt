/*
 * A function object whose invoke has an empty body, so passing it where a callback is required
 * adds no behaviour.
 */
package callbacks

import app.settings.menu.LanguageSettingsFragment

/**
 * The settings tab's end-of-rating callback (kind 7): the dialog has closed itself, nothing is left
 * to do on the tab.
 */
class FinishRateListener(
    private val fragment: LanguageSettingsFragment,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {}
}
