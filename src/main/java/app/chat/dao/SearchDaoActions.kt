/*
 * Packs many small, unrelated callbacks into one Function1, picked by the integer passed at
 * construction. Some actions run search-history SQL on a connection, one registers dependency
 * definitions on a FactoryRegistry, some forward a single event to a listener, and others format
 * strings or read rows from a statement. Each call casts p0 to the type its action expects, so a
 * wrong or null argument throws at that cast. Statements this code prepares itself are closed in
 * finally blocks, but a statement passed in (action 19 and the fallback) is stepped and left open
 * for the caller to close.
 */
package app.chat.dao

import android.content.SharedPreferences
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.factory.FactoryRegistry
import api.ChatApi
import app.ads.preload.AdEvent
import app.chat.viewmodel.ChatViewModel
import app.onboarding.OnboardingAdViewModel
import app.rating.AppSettings
import admob.AppOpenAdManager
import callbacks.StateListener
import chat.stream.ChatDaoHolder
import chat.stream.ChatRepository
import com.ai.chat5.data.database.AppDatabase
import com.ai.chat5.data.model.LanguageItem
import com.ai.chat5.ui.MainActivity
import com.ai.chat5.ui.categories.model.CategoriesModel
import com.ai.chat5.ui.search.activity.SearchActivity
import com.ai.chat5.ui.search.model.SearchHistoryModel
import defaults.DefaultValues
import definition.DefinitionHandle
import definition.DefinitionKind
import definition.ModelKey
import definitions.CoreDefinitions
import listeners.AdListener
import main.MainViewModel
import instance.SingletonFactory
import modules.AppDefinitions
import org.koin.core.instance.FactoryInstanceFactory
import scope.ScopeDefaults

/**
 * One instance always does the same job, fixed by action; most side-effect branches return Unit so
 * every branch fits the Any? return type.
 */
class SearchDaoActions(val action: Int) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        when (this.action) {
            0 -> {
                val _connection = p0 as SQLiteConnection
                // Has no WHERE clause, so one step removes every row of the table.
                val _stmt = _connection.prepare("DELETE FROM search_history")
                try {
                    _stmt.step()
                } finally {
                    // Runs even when step throws, so the prepared statement is released on failure
                    // too.
                    _stmt.close()
                }
                return Unit
            }
            1 -> {
                val _connection = p0 as SQLiteConnection
                // Newest entries come first, assuming a higher id means a later insert.
                val _stmt = _connection.prepare("SELECT * FROM search_history ORDER BY id DESC")
                try {
                    // Both indexes are looked up once, before the loop, and this throws if the
                    // result has no such column.
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name")
                    val _result = mutableListOf<SearchHistoryModel>()
                    // step returns false once the rows run out, so an empty table returns an empty
                    // list.
                    while (_stmt.step()) {
                        val _item: SearchHistoryModel
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpName: String
                        _tmpName = _stmt.getText(_columnIndexOfName)
                        _item = SearchHistoryModel(_tmpId,_tmpName)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            2 -> {
                // Registers the app's singleton and factory definitions in the module
                val module = p0 as FactoryRegistry
                // Every definition below uses this same root qualifier and an empty secondary-type
                // list, so they differ only in class, definition source and kind.
                val scopeQualifier = ScopeDefaults.rootQualifier

                // Eight of the eleven definitions here are Singleton kinds; only
                // OnboardingAdViewModel, MainViewModel and ChatViewModel use
                // FactoryInstanceFactory with the Factory kind.
                val sharedPreferencesFactory = SingletonFactory(
                    ModelKey(
                        scopeQualifier,
                        SharedPreferences::class,
                        CoreDefinitions(2),
                        DefinitionKind.Singleton,
                        emptyList()
                    )
                )
                module.register(sharedPreferencesFactory)

                val appSettingsFactory = SingletonFactory(
                    ModelKey(
                        scopeQualifier,
                        AppSettings::class,
                        CoreDefinitions(3),
                        DefinitionKind.Singleton,
                        emptyList()
                    )
                )
                module.register(appSettingsFactory)

                val onboardingViewModelFactory = FactoryInstanceFactory(
                    ModelKey(
                        scopeQualifier,
                        OnboardingAdViewModel::class,
                        AppDefinitions(2, 5),
                        DefinitionKind.Factory,
                        emptyList()
                    )
                )
                module.register(onboardingViewModelFactory)
                // The handle is built from the module and the factory just registered, and its
                // result is not kept.
                DefinitionHandle(module, onboardingViewModelFactory)

                val chatApiFactory = SingletonFactory(
                    ModelKey(
                        scopeQualifier,
                        ChatApi::class,
                        CoreDefinitions(4),
                        DefinitionKind.Singleton,
                        emptyList()
                    )
                )
                module.register(chatApiFactory)

                val searchHistoryDaoFactory = SingletonFactory(
                    ModelKey(
                        scopeQualifier,
                        SearchHistoryDao::class,
                        AppDefinitions(2, 0),
                        DefinitionKind.Singleton,
                        emptyList()
                    )
                )
                module.register(searchHistoryDaoFactory)
                DefinitionHandle(module, searchHistoryDaoFactory)

                val chatDaoFactory = SingletonFactory(
                    ModelKey(
                        scopeQualifier,
                        ChatDao::class,
                        AppDefinitions(2, 1),
                        DefinitionKind.Singleton,
                        emptyList()
                    )
                )
                module.register(chatDaoFactory)
                DefinitionHandle(module, chatDaoFactory)

                val chatDaoHolderFactory = SingletonFactory(
                    ModelKey(
                        scopeQualifier,
                        ChatDaoHolder::class,
                        AppDefinitions(2, 2),
                        DefinitionKind.Singleton,
                        emptyList()
                    )
                )
                module.register(chatDaoHolderFactory)
                DefinitionHandle(module, chatDaoHolderFactory)

                val chatRepositoryFactory = SingletonFactory(
                    ModelKey(
                        scopeQualifier,
                        ChatRepository::class,
                        AppDefinitions(2, 3),
                        DefinitionKind.Singleton,
                        emptyList()
                    )
                )
                module.register(chatRepositoryFactory)
                DefinitionHandle(module, chatRepositoryFactory)

                val mainViewModelFactory = FactoryInstanceFactory(
                    ModelKey(
                        scopeQualifier,
                        MainViewModel::class,
                        AppDefinitions(2, 6),
                        DefinitionKind.Factory,
                        emptyList()
                    )
                )
                module.register(mainViewModelFactory)
                DefinitionHandle(module, mainViewModelFactory)

                val chatViewModelFactory = FactoryInstanceFactory(
                    ModelKey(
                        scopeQualifier,
                        ChatViewModel::class,
                        AppDefinitions(2, 7),
                        DefinitionKind.Factory,
                        emptyList()
                    )
                )
                module.register(chatViewModelFactory)
                DefinitionHandle(module, chatViewModelFactory)

                val appDatabaseFactory = SingletonFactory(
                    ModelKey(
                        scopeQualifier,
                        AppDatabase::class,
                        AppDefinitions(2, 4),
                        DefinitionKind.Singleton,
                        emptyList()
                    )
                )
                module.register(appDatabaseFactory)
                DefinitionHandle(module, appDatabaseFactory)
                return Unit
            }
            3 -> {
                // Returns whatever the shared DefaultValues.factory produces on each call.
                return DefaultValues.factory.invoke()
            }
            // True only for a null argument; any non-null value, including false or an empty
            // string, gives false.
            4 -> return p0 == null
            5 -> {
                var it = p0 as Boolean

                val value = MainActivity.defaultFlags
                // Only true turns app-open ads off through the AppOpenAdManager singleton; false
                // leaves the current setting as it is.
                if (it) {
                    AppOpenAdManager.getInstance().isEnabled = false
                }
                return kotlin.Unit
            }
            6 -> {
                var it = p0 as Boolean

                val value = MainActivity.defaultFlags
                // Behaves exactly like action 5.
                if (it) {
                    AppOpenAdManager.getInstance().isEnabled = false
                }
                return kotlin.Unit
            }
            7 -> {
                var text = p0 as String

                // Non-blank text gets four leading spaces, so "ab" becomes "    ab". Blank text
                // shorter than four characters becomes four spaces, and longer blank text such as
                // six spaces comes back unchanged.
                return (if (text.isBlank()) {
                    if (text.length < 4) "    " else text
                } else "    " + text)
            }
            8 -> {
                // The cast throws if p0 is not a LanguageItem; otherwise nothing happens.
                val it: LanguageItem = p0 as LanguageItem
                return kotlin.Unit
            }
            9 -> {
                var listener = p0 as StateListener
                // Actions 9, 10 and 11 each forward exactly one StateListener callback: shown,
                // failed and closed.
                listener.onShown()
                return kotlin.Unit
            }
            10 -> {
                var listener = p0 as StateListener
                listener.onFailed()
                return kotlin.Unit
            }
            11 -> {
                var listener = p0 as StateListener
                listener.onClosed()
                return kotlin.Unit
            }
            12 -> {
                // The only effect is the cast, which throws if p0 is not a CategoriesModel.
                val it: CategoriesModel = p0 as CategoriesModel
                val value = SearchActivity.DEFAULT_FLAG
                return kotlin.Unit
            }
            13 -> {
                // Only checks that p0 is an AdEvent, throwing otherwise.
                val it: AdEvent = p0 as AdEvent
                return kotlin.Unit
            }
            14 -> {
                // Generic types are erased at run time, so only the Pair type is checked here; a
                // wrong element type fails when a component is read.
                val (componentId: String, width: Int) = p0 as Pair<String, Int>
                // Joins both parts with a colon, so ("banner", 320) gives "banner:320".
                return "$componentId:$width"
            }
            15 -> {
                var listener: AdListener = p0 as AdListener

                // Actions 15 to 18 each call exactly one AdListener method: loaded, closed, shown
                // and failed.
                listener.onAdLoaded()
                return kotlin.Unit
            }
            16 -> {
                var listener: AdListener = p0 as AdListener
                listener.onAdClosed()
                return kotlin.Unit
            }

            17 -> {
                var listener: AdListener = p0 as AdListener

                listener.onAdShown()
                return kotlin.Unit
            }
            18 -> {
                var listener: AdListener = p0 as AdListener

                listener.onAdFailed()
                return  kotlin.Unit
            }
            19 -> {
                // The caller owns this statement; it is stepped once and not closed.
                var _stmt: SQLiteStatement = p0 as SQLiteStatement

                run {
                    // The result of this single step call is the action's return value.
                    return _stmt.step()
                }
            }
            else -> {
                // Any action outside 0 to 19, negative numbers included, lands here and expects a
                // prepared SQLiteStatement.
                var _stmt: SQLiteStatement = p0 as SQLiteStatement

                run {
                    val _result = buildList<Int> {
                        // Reads only the first column of every remaining row; a statement with no
                        // rows gives an empty list.
                        while (_stmt.step()) {
                            val _item: Int
                            // toInt keeps only the low 32 bits, so a value above Int.MAX_VALUE
                            // such as 4294967297 becomes 1.
                            _item = _stmt.getLong(0).toInt()
                            add(_item)
                        }
                    }
                    return _result
                }
            }
        }
    }
}
