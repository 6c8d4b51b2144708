/*
 * A LoaderFactory turns a LoaderRegistry into a Loader; ContextLoader is the one Loader here,
 * holding a Context and an int kind.
 */
package app.notification

import android.content.Context

/** Makes a Loader for a registry; NotificationHelper is one. */
interface LoaderFactory {
    fun build(registry: LoaderRegistry): Loader
}

/** The registry handed to LoaderFactory.build. */
class LoaderRegistry

/** What LoaderFactory.build makes. */
interface Loader

/** A Loader bound to a context. */
class ContextLoader(val context: Context, val kind: Int) : Loader
