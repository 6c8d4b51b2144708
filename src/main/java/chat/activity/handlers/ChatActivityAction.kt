/*
 * Bundles several chat-screen actions into one function object, with kind choosing the action.
 * Kind 0 builds a banner loader and hands it a kind-2 instance, which returns the banner
 * container. Kind 1 logs and finishes the activity. Kind 3 and every other value show an
 * interstitial, passing a kind-1 instance that finishes the activity when invoked.
 */
package chat.activity.handlers

import android.util.Log
import banner.BannerAdLoader
import interstitial.InterstitialAdHelper
import com.ai.chat5.ui.chat.activity.ChatActivity

class ChatActivityAction(
    private val activity: ChatActivity,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        val activity = activity
        return when (kind) {
            0 -> {
                BannerAdLoader(
                    activity,
                    activity,
                    ChatActivityAction(activity, 2),
                )
            }
            1 -> {
                Log.d("ChatActivity_InterAd", "showInterAll completed - Finishing activity")
                activity.finish()
            }
            2 -> {
                activity.binding.flBanner
            }
            3 -> {
                InterstitialAdHelper.show(
                    activity,
                    ChatActivityAction(activity, 1),
                )
            }
            else -> {
                InterstitialAdHelper.show(
                    activity,
                    ChatActivityAction(activity, 1),
                )
            }
        }
    }
}
