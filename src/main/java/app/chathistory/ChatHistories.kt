/*
 * An extension property that wraps a DAO query in a Room flow, which reruns when either watched
 * table changes; each result is cast to the history list.
 */
package app.chathistory

import app.chat.viewmodel.ChatViewModel
import app.ui.dispatch.DispatchLambda
import com.ai.chat5.ui.chat_history.model.CharacterWithMessages
import androidx.room.coroutines.createFlow
import kotlinx.coroutines.flow.Flow

/**
 * The chat-history list: every stored character with its messages (DispatchLambda kind 2), read
 * again whenever the messages or characters change.
 */
@Suppress("UNCHECKED_CAST")
val ChatViewModel.histories: Flow<List<CharacterWithMessages>>
    get() {
        // Each read of the property builds a new flow over the repository's DAO and its database.
        val dao = repository.dao
        // False means the query does not run in a transaction, and each table name here must match
        // a Room table, or changes to it will not trigger a new query.
        return createFlow(dao.db, false, arrayOf("messages", "characters")) { connection ->
            DispatchLambda(dao, 2).invoke(connection) as List<CharacterWithMessages>
        }
    }
