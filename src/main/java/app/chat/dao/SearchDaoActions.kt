package app.chat.dao

import B0.V
import B0.b0
import B0.e0
import Q8.a
import T3.t_2
import android.content.SharedPreferences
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
import definitions.CoreDefinitions
import listeners.AdListener
import main.MainViewModel
import modules.AppDefinitions

/**
 * One callable whose behaviour is chosen by action. Each branch casts p0 to the type it needs, so
 * an argument of the wrong type throws ClassCastException.
 */
class SearchDaoActions(val action: Int) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        when (this.action) {
            0 -> {
                val _connection = p0 as B0.a_2
                // Clears every search history row. The statement is closed in finally, even when
                // running it throws.
                val _stmt = _connection.e0("DELETE FROM search_history")
                try {
                    _stmt.b0()
                } finally {
                    _stmt.close()
                }
                return Unit
            }
            1 -> {
                val _connection = p0 as B0.a_2
                // Highest id first, so the newest entry leads. An empty table yields an empty
                // list.
                val _stmt = _connection.e0("SELECT * FROM search_history ORDER BY id DESC")
                try {
                    val _columnIndexOfId = t_2.h(_stmt, "id")
                    val _columnIndexOfName = t_2.h(_stmt, "name")
                    val _result = mutableListOf<SearchHistoryModel>()
                    while (_stmt.b0()) {
                        val _item: SearchHistoryModel
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpName: String
                        _tmpName = _stmt.V(_columnIndexOfName)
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
                val module = p0 as Q8.a_2
                // Every definition below is registered under this same qualifier.
                val scopeQualifier = T8.a_2.c

                val sharedPreferencesFactory = O8.c_2(
                    M8.b_2(
                        scopeQualifier,
                        SharedPreferences::class,
                        CoreDefinitions(2),
                        M8.c_2.Singleton,
                        emptyList()
                    )
                )
                module.a(sharedPreferencesFactory)

                val appSettingsFactory = O8.c_2(
                    M8.b_2(
                        scopeQualifier,
                        AppSettings::class,
                        CoreDefinitions(3),
                        M8.c_2.Singleton,
                        emptyList()
                    )
                )
                module.a(appSettingsFactory)

                // View models are registered as Factory, so each request gets a new instance. The
                // other types are Singleton and shared.
                val onboardingViewModelFactory = O8.a_2(
                    M8.b_2(
                        scopeQualifier,
                        OnboardingAdViewModel::class,
                        AppDefinitions(2, 5),
                        M8.c_2.Factory,
                        emptyList()
                    )
                )
                module.a(onboardingViewModelFactory)
                M8.d_2(module, onboardingViewModelFactory)

                val chatApiFactory = O8.c_2(
                    M8.b_2(
                        scopeQualifier,
                        ChatApi::class,
                        CoreDefinitions(4),
                        M8.c_2.Singleton,
                        emptyList()
                    )
                )
                module.a(chatApiFactory)

                val searchHistoryDaoFactory = O8.c_2(
                    M8.b_2(
                        scopeQualifier,
                        SearchHistoryDao::class,
                        AppDefinitions(2, 0),
                        M8.c_2.Singleton,
                        emptyList()
                    )
                )
                module.a(searchHistoryDaoFactory)
                M8.d_2(module, searchHistoryDaoFactory)

                val chatDaoFactory = O8.c_2(
                    M8.b_2(
                        scopeQualifier,
                        ChatDao::class,
                        AppDefinitions(2, 1),
                        M8.c_2.Singleton,
                        emptyList()
                    )
                )
                module.a(chatDaoFactory)
                M8.d_2(module, chatDaoFactory)

                val chatDaoHolderFactory = O8.c_2(
                    M8.b_2(
                        scopeQualifier,
                        ChatDaoHolder::class,
                        AppDefinitions(2, 2),
                        M8.c_2.Singleton,
                        emptyList()
                    )
                )
                module.a(chatDaoHolderFactory)
                M8.d_2(module, chatDaoHolderFactory)

                val chatRepositoryFactory = O8.c_2(
                    M8.b_2(
                        scopeQualifier,
                        ChatRepository::class,
                        AppDefinitions(2, 3),
                        M8.c_2.Singleton,
                        emptyList()
                    )
                )
                module.a(chatRepositoryFactory)
                M8.d_2(module, chatRepositoryFactory)

                val mainViewModelFactory = O8.a_2(
                    M8.b_2(
                        scopeQualifier,
                        MainViewModel::class,
                        AppDefinitions(2, 6),
                        M8.c_2.Factory,
                        emptyList()
                    )
                )
                module.a(mainViewModelFactory)
                M8.d_2(module, mainViewModelFactory)

                val chatViewModelFactory = O8.a_2(
                    M8.b_2(
                        scopeQualifier,
                        ChatViewModel::class,
                        AppDefinitions(2, 7),
                        M8.c_2.Factory,
                        emptyList()
                    )
                )
                module.a(chatViewModelFactory)
                M8.d_2(module, chatViewModelFactory)

                // The database is registered as a Singleton, so every singleton that takes it
                // shares one instance.
                val appDatabaseFactory = O8.c_2(
                    M8.b_2(
                        scopeQualifier,
                        AppDatabase::class,
                        AppDefinitions(2, 4),
                        M8.c_2.Singleton,
                        emptyList()
                    )
                )
                module.a(appDatabaseFactory)
                M8.d_2(module, appDatabaseFactory)
                return Unit
            }
            3 -> {
                // Returns whatever DefaultValues.factory produces, unchanged.
                return DefaultValues.factory.invoke()
            }
            // True only for a null argument.
            4 -> return p0 == null
            5 -> {
                var it = p0 as Boolean

                val value = MainActivity.defaultFlags
                // Only true turns app open ads off. False leaves the current setting as it is.
                if (it) {
                    AppOpenAdManager.getInstance().isEnabled = false
                }
                return kotlin.Unit
            }
            6 -> {
                var it = p0 as Boolean

                val value = MainActivity.defaultFlags
                // Same rule as action 5: only true disables app open ads.
                if (it) {
                    AppOpenAdManager.getInstance().isEnabled = false
                }
                return kotlin.Unit
            }
            7 -> {
                var text = p0 as String

                // Blank text shorter than 4 characters becomes four spaces, for example "" or "
                // ". Blank text of 4 or more characters is returned unchanged. Other text gets a
                // four-space prefix, so "hi" becomes "    hi".
                return (if (text.isBlank()) {
                    if (text.length < 4) "    " else text
                } else "    " + text)
            }
            8 -> {
                // Has no effect beyond the cast, which throws for anything that is not a
                // LanguageItem.
                val it: LanguageItem = p0 as LanguageItem
                return kotlin.Unit
            }
            9 -> {
                var listener = p0 as StateListener
                // Actions 9 to 11 each forward to exactly one StateListener callback and return
                // Unit.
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
                // Has no effect beyond the cast to CategoriesModel.
                val it: CategoriesModel = p0 as CategoriesModel
                val value = SearchActivity.DEFAULT_FLAG
                return kotlin.Unit
            }
            13 -> {
                // Has no effect beyond the cast to AdEvent.
                val it: AdEvent = p0 as AdEvent
                return kotlin.Unit
            }
            14 -> {
                val (componentId: String, width: Int) = p0 as Pair<String, Int>
                // Joins the two values with a colon, so ("banner", 320) gives "banner:320".
                return "$componentId:$width"
            }
            15 -> {
                var listener: AdListener = p0 as AdListener

                // Actions 15 to 18 each forward to exactly one AdListener callback and return
                // Unit.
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
                var _stmt: B0.c_2 = p0 as B0.c_2

                run {
                    // The result of this single b0 call is the action's return value.
                    return _stmt.b0()
                }
            }
            else -> {
                var _stmt: B0.c_2 = p0 as B0.c_2

                run {
                    // Any action number not matched above, including negatives, ends up here.
                    val _result = buildList<Int> {
                        while (_stmt.b0()) {
                            val _item: Int
                            // Column 0 is read as Long and narrowed to Int, which wraps values
                            // outside the Int range: 4294967297 becomes 1.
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
