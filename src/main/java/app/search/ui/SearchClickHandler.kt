/*
 * Handles item clicks on the search screen. Variant 0 treats the item as a character: it logs the
 * character's name, then shows an interstitial ad whose dismissal launches that character's chat.
 * Any other variant treats the item as a history entry and copies its name into the search box.
 */
package app.search.ui

import app.databinding.SearchBinding

import android.util.Log

import com.ai.chat5.ui.character.model.CharacterModel
import com.ai.chat5.ui.search.activity.SearchActivity
import com.ai.chat5.ui.search.model.SearchHistoryModel

import interstitial.InterstitialAdHelper

import app.ui.actions.ChatLauncher

class SearchClickHandler(val activity: SearchActivity, val variant: Int) : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? {
        when (variant) {
            0 -> {
                // An item of the wrong type throws a ClassCastException here instead of being
                // ignored.
                item as CharacterModel
                val character = item
                // character.name is a string resource id, resolved through the activity only for
                // the log line.
                val name = activity.getString(character.name)
                Log.d("SearchActivity_InterAd", "showInterAll - Select character: $name")
                InterstitialAdHelper.show(
                    activity = activity,
                    onAdDismissed = ChatLauncher(4, activity, character),
                )
                return Unit
            }
            else -> {
                item as SearchHistoryModel
                val searchHistoryModel = item
                (activity.binding as SearchBinding).edtSearch.setText(searchHistoryModel.name)
                return Unit
            }
        }
    }
}
