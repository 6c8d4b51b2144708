/*
 * Runs one deferred action picked by the integer given at construction. Five branches cast the
 * untyped context to a specific screen, pass the CharacterModel payload through fillIntentExtras
 * under one key, start ChatActivity and return Unit. The remaining branch reads a placement from a
 * NativeAdBinder, builds a NativeAdRequest from it and returns a configured NativeAdManager.
 * Callers must pair each action with a context and payload of the matching types, because every
 * branch casts without checking and a mismatch throws.
 */
package app.ui.actions

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import app.base.BaseActivity
import app.nativead.NativeAdRequest
import categories.CategoriesFragment
import pages.CharacterPageFragment
import app.chathistory.ChatHistoryFragment
import app.mediation.MediationLayout
import app.nativead.NativeAdManager
import app.nativeads.NativeAdBinder
import com.ai.chat5.ui.categories.activity.CategoryDetailActivity
import com.ai.chat5.ui.character.model.CharacterModel
import com.ai.chat5.ui.chat.activity.ChatActivity
import com.ai.chat5.ui.search.activity.SearchActivity
import java.io.Serializable

/**
 * ChatLauncher
 *
 * Runs one of several deferred actions, chosen by [action]:
 *
 * 0..4 → open ChatActivity for the CharacterModel in [adPlacement],
 *        started from the screen held in [context]
 * else → build a NativeAdManager for the ad request in [adPlacement]
 *        and the activity in [context], and return it
 */
class ChatLauncher(
    val action: Int,
    val context: Any,
    val adPlacement: Any?
) : Function0<Any> {

    override fun invoke(): Any {
        // The match is on the exact integer, so any value other than 0 to 4, negatives included,
        // reaches the ad branch.
        when (action) {

            // ------------------------ CategoryDetailActivity
            0 -> {
                Log.d("CategoryDetail_InterAd", "showInterAll completed - Opening ChatActivity")
                // The nullable cast lets a null payload through, and it is stored as a null extra.
                // A payload of another type throws ClassCastException here.
                val model = adPlacement as CharacterModel?
                val activity = context as CategoryDetailActivity
                val i = Intent(activity, ChatActivity::class.java)
                // Which putExtra overload stores the model depends on the interfaces
                // CharacterModel implements. Serializable is tested before Parcelable, so a model
                // implementing both is stored as Serializable.
                fillIntentExtras(i, "CHARACTER_MODEL" to model)
                activity.startActivity(i)
                return Unit
            }

            // ------------------------ CategoriesFragment
            1 -> {
                // If the fragment has no activity, nothing is started but Unit is still returned,
                // so the caller cannot tell the launch was skipped.
                Log.d("CategoriesFragment_InterAd", "showInterAll completed - Opening ChatActivity")
                (context as CategoriesFragment).activity?.let { activity ->
                    val model = adPlacement as CharacterModel?
                    Intent(activity, ChatActivity::class.java).apply {
                        fillIntentExtras(this, "CHARACTER_MODEL" to model)
                    }.also { activity.startActivity(it) }
                }
                return Unit
            }

            // ------------------------ CharacterPageFragment
            2 -> {
                Log.d("CharacterPageFragment_InterAd", "showInterAll completed - Opening ChatActivity")
                (context as CharacterPageFragment).activity?.let { activity ->
                    val model = adPlacement as CharacterModel?
                    Intent(activity, ChatActivity::class.java).apply {
                        fillIntentExtras(this, "CHARACTER_MODEL" to model)
                    }.also { activity.startActivity(it) }
                }
                return Unit
            }

            // ------------------------ ChatHistoryFragment
            3 -> {
                Log.d("ChatHistoryFragment_InterAd", "showInterAll completed - Opening ChatActivity")
                (context as ChatHistoryFragment).activity?.let { activity ->
                    val model = adPlacement as CharacterModel?
                    Intent(activity, ChatActivity::class.java).apply {
                        fillIntentExtras(this, "CHARACTER_MODEL" to model)
                    }.also { activity.startActivity(it) }
                }
                return Unit
            }

            // ------------------------ SearchActivity
            4 -> {
                Log.d("SearchActivity_InterAd", "showInterAll completed - Opening ChatActivity")
                val model = adPlacement as CharacterModel?
                val activity = context as SearchActivity
                val i = Intent(activity, ChatActivity::class.java)
                fillIntentExtras(i, "CHARACTER_MODEL" to model)
                activity.startActivity(i)
                return Unit
            }

            // ------------------------ native ad manager for a placement
            else -> {
                // This is a non-null cast, so a null or differently typed payload throws instead
                // of producing a manager.
                val request = adPlacement as NativeAdBinder
                val placement = request.placement
                val activity = context as BaseActivity

                // The enabled flag and the count are each read once, before the request is built,
                // so later changes to the placement do not reach this request.
                val enabled = placement.enabled()
                // fall back to the activity when no lifecycle owner was given
                val lifecycleOwner: LifecycleOwner = request.lifecycleOwner ?: activity
                val count = placement.count()
                // The ads function reference is kept uncalled here and is invoked twice below,
                // once for the primary id and once for the full list.
                val ads = placement.ads

                // The first id becomes the primary unit, or an empty string when the list is
                // empty. For example, if ads() returns ["a","b"], the primary is "a" and adUnitIds
                // is then set to ["a","b"].
                val config = NativeAdRequest(ads().firstOrNull() ?: "", enabled, count)
                config.adUnitIds = ads()
                // Without a mediationId, mediationLayouts keeps whatever the NativeAdRequest constructor set.
                placement.mediationId?.let { mediationId ->
                    config.mediationLayouts = listOf(MediationLayout(mediationId()))
                }

                // The flags and layout are set after construction, before the manager is returned.
                // The return type is Any, so callers must cast the result back to NativeAdManager.
                return NativeAdManager(activity, lifecycleOwner, config).apply {
                    autoStrategy = true
                    allowFullscreen = true
                    layoutSpec = placement.layout
                }
            }
        }
    }

    /** Puts each pair into [intent] as an extra, picking the overload by the value's runtime type. */
    @Suppress("UNCHECKED_CAST")
    private fun fillIntentExtras(intent: Intent, vararg params: Pair<String, Any?>) {
        for ((key, value) in params) {
            // Types are tested top to bottom and the first match wins. A String value therefore
            // matches the CharSequence branch first, and a value matching no branch adds no extra.
            when (value) {
                // The null is typed as String so that a putExtra overload resolves; the key is
                // still added with a null value.
                null -> intent.putExtra(key, null as String?)
                is Int -> intent.putExtra(key, value)
                is Long -> intent.putExtra(key, value)
                is CharSequence -> intent.putExtra(key, value)
                is String -> intent.putExtra(key, value)
                is Float -> intent.putExtra(key, value)
                is Double -> intent.putExtra(key, value)
                is Char -> intent.putExtra(key, value)
                is Short -> intent.putExtra(key, value)
                is Boolean -> intent.putExtra(key, value)
                is Serializable -> intent.putExtra(key, value)
                is Bundle -> intent.putExtra(key, value)
                is Parcelable -> intent.putExtra(key, value)
                is Array<*> -> when {
                    // Arrays are sorted by their runtime element type. An Array<String> also
                    // passes the CharSequence check but is caught here first, and an array of any
                    // other element type is skipped.
                    value.isArrayOf<String>() -> intent.putExtra(key, value as Array<String>)
                    value.isArrayOf<CharSequence>() -> intent.putExtra(key, value as Array<CharSequence>)
                    value.isArrayOf<Parcelable>() -> intent.putExtra(key, value as Array<Parcelable>)
                }
                is IntArray -> intent.putExtra(key, value)
                is LongArray -> intent.putExtra(key, value)
                is FloatArray -> intent.putExtra(key, value)
                is DoubleArray -> intent.putExtra(key, value)
                is CharArray -> intent.putExtra(key, value)
                is ShortArray -> intent.putExtra(key, value)
                is BooleanArray -> intent.putExtra(key, value)
            }
        }
    }
}
