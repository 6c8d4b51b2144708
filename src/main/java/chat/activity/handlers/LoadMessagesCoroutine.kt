/*
 * Streams a character's stored messages from Room into the kind-3 collector, which rebuilds the
 * chat list once.
 */
package chat.activity.handlers

import app.chat.dao.CharacterQuery
import com.ai.chat5.ui.chat.activity.ChatActivity
import androidx.room.coroutines.createFlow

class LoadMessagesCoroutine(
    private val activity: ChatActivity,
) {
    suspend fun run() {
        val viewModel = activity.chatViewModel
        // character must already be set, or !! throws before any query runs.
        val characterId = activity.character!!.characterId
        val dao = viewModel.repository.dao
        val tables = arrayOf("messages", "characters")
        val query = CharacterQuery(characterId, 1, dao)
        // Room flow over both tables, re-emitting whenever either changes
        createFlow(dao.db, true, tables, query).collect(ChatActivityFlowCollector(activity, 3))
    }
}
