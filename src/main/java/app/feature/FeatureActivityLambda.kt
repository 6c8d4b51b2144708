/*
 * Bundles several FeatureActivity callbacks into one function, with kind choosing what invoke
 * does: 0 builds the native ad binder, 1 the list adapter, 2 reads the screen type extra, 3 and 4
 * return ad views, and any other kind opens the second feature screen. The kind-1 adapter gets a
 * kind-5 instance as its selection callback.
 */
package app.feature

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import app.nativeads.AdPlacement
import app.nativeads.NativeAdBinder
import com.ai.chat5.data.model.FeatureScreenType
import com.ai.chat5.ui.feature.Feature2Activity
import com.ai.chat5.ui.feature.FeatureActivity

// Callbacks of FeatureActivity, chosen by kind.
class FeatureActivityLambda(
    @JvmField val activity: FeatureActivity,
    @JvmField val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> NativeAdBinder(
            activity = activity,
            placement = AdPlacement.FEATURE,
            lifecycleOwner = activity,
            adContainer = { activity.binding.flNativeAd },
            shimmerView = { activity.binding.shimmerNative.shimmerContainerNative },
        )
        1 -> FeatureAdapter(FeatureActivityLambda(activity, 5))
        // A failed read, or a missing or wrongly typed extra, falls back to Feature1.
        2 -> runCatching {
            val intent = activity.intent
            if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra("ARG_SCREEN_TYPE", FeatureScreenType::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>("ARG_SCREEN_TYPE") as? FeatureScreenType
            }
        }.getOrNull() ?: FeatureScreenType.Feature1
        3 -> activity.binding.flNativeAd
        4 -> activity.binding.shimmerNative.shimmerContainerNative
        else -> {
            // Only Feature1 switches screens; on any other type nothing happens and Unit is
            // returned.
            if (activity.screenType is FeatureScreenType.Feature1) {
                // Keeps the scroll offset in a static field, because this activity is finished
                // below.
                FeatureActivity.scrollOffset = activity.binding.recyclerView.computeVerticalScrollOffset()
                val screenType = FeatureScreenType.Feature2
                val intent = Intent(activity, Feature2Activity::class.java)
                    .apply {
                        putExtra("ARG_SCREEN_TYPE", screenType)
                    }
                activity.startActivity(intent)
                activity.overridePendingTransition(0, 0)
                activity.finish()
            }
            Unit
        }
    }
}
