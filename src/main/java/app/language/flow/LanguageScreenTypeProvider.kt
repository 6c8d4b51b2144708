/*
 * Supplies two LanguageActivity values by index. Index 0 resolves the screen type from the intent,
 * and any other index builds a LanguageAdapter.
 */
package app.language.flow

import android.os.Build
import com.ai.chat5.data.model.LanguageScreenType
import com.ai.chat5.ui.language.LanguageActivity
import languageflow.LanguageAdapter

class LanguageScreenTypeProvider(
    val activity: LanguageActivity,
    val index: Int,
) : () -> Any {
    override fun invoke(): Any {
        val host = activity
        return when (index) {
            // Screen type passed in the intent, defaulting to Lfo1 when absent or unreadable.
            0 -> runCatching {
                // API 33 added the typed getParcelableExtra overload; older releases use the
                // deprecated one with a safe cast, so an extra of the wrong type also falls back
                // to Lfo1.
                if (Build.VERSION.SDK_INT >= 33) {
                    host.intent.getParcelableExtra(
                        "ARG_SCREEN_TYPE",
                        LanguageScreenType::class.java,
                    )
                } else {
                    @Suppress("DEPRECATION")
                    host.intent.getParcelableExtra("ARG_SCREEN_TYPE") as? LanguageScreenType
                }
            }.getOrNull() ?: LanguageScreenType.Lfo1
            else -> LanguageAdapter(host.screenType() is LanguageScreenType.Loading)
        }
    }
}
