/*
 * Serves both buttons of the settings language screen, which kind tells apart.
 */
package languageflow

import android.content.Intent
import android.view.View
import com.ai.chat5.ui.MainActivity
import com.ai.chat5.ui.language.LanguageSettingActivity

/**
 * The settings language screen's buttons: 0 (done) stores the checked language and restarts the
 * main screen with it; any other kind (back) just closes the screen.
 */
class LanguageSettingClickListener(
    private val activity: LanguageSettingActivity,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) {
            // With no item checked nothing is stored, yet kind 0 still restarts the main screen.
            activity.viewModel().currentList.firstOrNull { it.isChoose }?.let {
                activity.appSettings.languageCode = it.code
            }
            // NEW_TASK together with CLEAR_TASK drops the whole back stack, so the main screen
            // starts fresh with nothing behind it.
            activity.startActivity(
                Intent(activity, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
        activity.finish()
    }
}
