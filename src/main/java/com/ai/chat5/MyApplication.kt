/*
 * Starts Koin once per process in onCreate, handing all setup to a DispatchLambda of kind 0 given
 * a StartupConfig.
 */
package com.ai.chat5

import android.app.Application
import app.ui.dispatch.DispatchLambda
import org.koin.core.context.startKoin
import startup.StartupConfig

class MyApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // Logger, Android context and the app module (DispatchLambda kind 0).
        startKoin { DispatchLambda(this@MyApplication, 0).invoke(StartupConfig(this)) }
    }
}
