/*
 * Lets startup code write FactoryRegistry modules straight into Koin's instance registry and read
 * or replace its logger.
 */
package startup

import app.factory.FactoryRegistry
import container.ComponentContainer
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.logger.Logger

/** The Koin application being started (startKoin's receiver): its container and its override rule. */
class StartupConfig(val application: KoinApplication) {
    val container = Container(application.koin)

    /** Koin's default: a later definition of a type replaces an earlier one. */
    val allowOverride = true

    /** The Koin container: its logger, its definitions (store), and loading modules into it. */
    @OptIn(KoinInternalApi::class)
    class Container(val koin: Koin) {
        var logger: Logger
            get() = koin.logger
            set(value) = koin.setupLogger(value)

        /**
         * A new ComponentContainer is built on every read, each over the same live registry.
         */
        val store: ComponentContainer
            get() = ComponentContainer(koin.instanceRegistry)

        fun loadModules(modules: List<FactoryRegistry>, allowOverride: Boolean) {
            for (module in modules) {
                for ((key, factory) in module.factories) {
                    // Keys are saved in module order, so when allowOverride is true a key repeated
                    // in a later module replaces the earlier factory.
                    koin.instanceRegistry.saveMapping(allowOverride, key, factory)
                }
            }
        }
    }
}
