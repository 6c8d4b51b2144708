/*
 * Works as a Koin definition lambda: Koin calls invoke with the resolving scope, and kind picks
 * which core object that call builds.
 */
package definitions

import android.content.Context
import api.ChatApi
import app.rating.AppSettings
import com.ai.chat5.R
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the app module's core singletons: kind 2 the app's SharedPreferences, 3 AppSettings over
 * them, any other kind the ChatApi, whose base URL is the chat_api_base_url setting.
 */
class CoreDefinitions(val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, parameters: Any?): Any? {
        // Koin passes its Scope as the first argument; the parameters argument is not read.
        val koinScope = scope as Scope
        return when (kind) {
            2 -> koinScope.androidContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE)
            // AppSettings' dependency is resolved from the same scope, so whatever type it takes
            // must already be registered there.
            3 -> AppSettings(koinScope.get())
            else -> Retrofit.Builder()
                .baseUrl(koinScope.androidContext().getString(R.string.chat_api_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ChatApi::class.java)
        }
    }
}
