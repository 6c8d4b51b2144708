/*
 * Koin calls invoke with its scope and kind picks the object to build; dependencies come from
 * scope.get(), so each one must be registered in the same Koin setup.
 */
package modules

import androidx.room.Room
import app.chat.viewmodel.ChatViewModel
import app.onboarding.OnboardingAdViewModel
import chat.stream.ChatDaoHolder
import chat.stream.ChatRepository
import com.ai.chat5.data.database.AppDatabase
import main.MainViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/**
 * Builds the app module's data objects and view models (the first number is the group of the
 * compiled lambdas, always 2): kind 0 the search-history DAO, 1 the message DAO, 2 ChatDaoHolder,
 * 3 ChatRepository, 4 the Room database, 5 OnboardingAdViewModel, 6 MainViewModel, any other kind
 * ChatViewModel.
 */
class AppDefinitions(val group: Int, val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, parameters: Any?): Any? {
        val koinScope = scope as Scope
        return when (kind) {
            // Kinds 0 and 1 both ask the scope for AppDatabase, so they resolve through kind 4's
            // definition.
            0 -> koinScope.get<AppDatabase>().characterDao()
            1 -> koinScope.get<AppDatabase>().messageDao()
            2 -> ChatDaoHolder(koinScope.get())
            3 -> ChatRepository(koinScope.get(), koinScope.get())
            // Room keeps this in a file named chat_database in the app's database folder, and
            // build does not open it until first use.
            4 -> Room.databaseBuilder(koinScope.androidContext(), AppDatabase::class.java, "chat_database").build()
            5 -> OnboardingAdViewModel(koinScope.get())
            // Takes nothing from the scope, so it resolves with no other definition in place.
            6 -> MainViewModel()
            else -> ChatViewModel(koinScope.get())
        }
    }
}
