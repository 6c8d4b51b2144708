/*
 * After one second, it turns on the adapter's default highlight and redraws only the first item
 * marked as default; if no item is marked, nothing is redrawn.
 */
package app.language.flow

import com.ai.chat5.ui.language.LanguageActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.selectDefaultLanguage(activity: LanguageActivity) {
    delay(1000L)
    val adapter = activity.languageAdapter()
    adapter.defaultHighlighted = true
    val currentList = adapter.currentList
    val index = currentList.indexOfFirst { it.isDefault }
    if (index != -1) adapter.notifyItemChanged(index)
}
