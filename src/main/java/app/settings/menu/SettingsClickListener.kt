/*
 * Carries out the action of one settings card, chosen by the index fixed at construction. Every
 * branch works through the owning LanguageSettingsFragment: its activity or context to start
 * screens, its binding for the share card, and its rateDialog field so that only one rating dialog
 * is ever built. The terms and policy branches set skipNextAd on the shared app-open ad manager
 * before opening a page.
 */
package app.settings.menu

import android.content.Intent
import android.view.View
import admob.AppOpenAdManager
import app.dialogs.RatingDialogFragment
import callbacks.FinishRateListener
import com.ai.chat5.R
import com.ai.chat5.ui.MainActivity
import com.ai.chat5.ui.language.LanguageSettingActivity
import handlers.IntFactory
import tasks.ViewRunnable
import utils.UrlOpener

// index: 0 language, 1 share, 2 rate, 3 terms, anything else policy
internal class SettingsClickListener(private val owner: LanguageSettingsFragment, private val index: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (index) {
            // Does nothing if the fragment is no longer attached to an activity.
            0 -> owner.activity?.let {
                it.startActivity(Intent(it, LanguageSettingActivity::class.java))
            }
            1 -> owner.binding.btnShare.let {
                // The card is disabled while the share chooser opens, so repeated taps are ignored
                // until it is enabled again. The runnable posted below receives the card after
                // 1500 ms.
                if(it.isEnabled) {
                    it.isEnabled = false
                    val ctx = it.context
                    ctx?.also {
                        val intent = Intent()
                        intent.action = Intent.ACTION_SEND
                        intent.putExtra(
                            Intent.EXTRA_TEXT,
                            "Hi! I am using " + ctx.getString(R.string.app_name) +
                                    " app on my android phone Download:https://play.google.com/store/apps/details?id=" + ctx.packageName
                        )
                        intent.type = "text/plain"
                        ctx.startActivity(Intent.createChooser(intent, ctx.getString(R.string.txt_share_with)))
                    }
                    it.postDelayed(ViewRunnable(27, it), 1500)
                }
            }
            2 -> {
                owner.also {
                    // The dialog is built only once per fragment; later taps show the same
                    // instance again.
                    if (it.rateDialog == null) {
                        it.rateDialog = RatingDialogFragment().also { d ->
                            d.hostContext = it.activity as MainActivity
                            d.onDone = FinishRateListener(it, 7)
                            d.onRated = IntFactory(16)
                        }
                    }
                    it.rateDialog.let { d -> d?.show(it.parentFragmentManager, RatingDialogFragment::class.simpleName) }
                }
            }
            3 -> {
                val appOpenManager: AppOpenAdManager = AppOpenAdManager.getInstance()
                // The flag is set even when the context is null and the page is not opened.
                appOpenManager.skipNextAd = true

                owner.context?.also {
                    UrlOpener.open(
                        it,
                        "https://docs.example/document/terms/pub")
                }
            }
            else -> {
                val appOpenManager: AppOpenAdManager = AppOpenAdManager.getInstance()
                appOpenManager.skipNextAd = true

                owner.context?.also {
                    UrlOpener.open(
                        it,
                        "https://docs.example/document/privacy/pub")
                }
            }
        }
    }
}
