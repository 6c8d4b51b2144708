package app.chathistory

import app.chat.viewmodel.ChatViewModel
import app.ui.dispatch.DispatchLambda
import com.ai.chat5.ui.chat_history.model.CharacterWithMessages
import com.google.android.gms.internal.measurement.Z1_2
import kotlinx.coroutines.flow.Flow

/**
 * The chat-history list: every stored character with its messages (DispatchLambda kind 2), read
 * again whenever the messages or characters change.
 */
@Suppress("UNCHECKED_CAST")
val ChatViewModel.histories: Flow<List<CharacterWithMessages>>
    get() {
        val dao = repository.dao
        return Z1_2.f(dao.db, false, arrayOf("messages", "characters")) { connection ->
            DispatchLambda(dao, 2).invoke(connection) as List<CharacterWithMessages>
        }
    }
