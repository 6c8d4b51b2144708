/*
 * Handles clicks on the chat screen, with kind choosing the effect: open settings, report,
 * rate-or-leave, or speech input. It reads and writes ChatActivity state and wires in other
 * handler classes. A kind-0 string action becomes the report callback, and a kind-1 action is
 * given to the interstitial so the activity finishes afterwards.
 */
package chat.activity.handlers

import android.content.Intent
import android.speech.RecognizerIntent
import android.view.View
import interstitial.InterstitialAdHelper
import utils.UrlOpener
import app.dialogs.ReportFragment
import app.rating.RateAppHelper
import com.ai.chat5.R
import com.ai.chat5.ui.chat.activity.ChatActivity
import com.ai.chat5.ui.chat.activity.ChatSettingActivity
import java.util.Locale

class ChatActivityClickListener(
    private val activity: ChatActivity,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = activity
        when (kind) {
            0 -> {
                activity.startActivity(Intent(activity, ChatSettingActivity::class.java))
            }
            1 -> {
                val dialog = ReportFragment()
                // The reporter receives the chosen reason, and the kind-0 string action logs it
                // and sets showThanksDialog.
                dialog.reporter = ChatActivityStringAction(activity, 0)
                dialog.show(activity.supportFragmentManager, "ReportDialog")
            }
            2 -> {
                // hasPendingFlag is set before the dialog opens, so every later click of this kind
                // skips the rating dialog and takes the interstitial path.
                if (!activity.hasPendingFlag && RateAppHelper.shouldShowRateDialog()) {
                    activity.hasPendingFlag = true
                    RateAppHelper.saveLastShownTime()
                    activity.showRatingDialog()
                } else {
                    InterstitialAdHelper.show(activity, ChatActivityAction(activity, 1))
                }
            }
            else -> {
                // Every kind other than 0, 1 and 2 starts speech recognition. If building or
                // launching the intent throws, the help center URL opens instead.
                try {
                    val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                        putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                        putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault())
                        putExtra(RecognizerIntent.EXTRA_PROMPT, activity.getString(R.string.listening))
                    }
                    activity.resultLauncher.launch(intent)
                } catch (e: Exception) {
                    UrlOpener.open(activity, activity.getString(R.string.help_center_url))
                }
            }
        }
    }
}
