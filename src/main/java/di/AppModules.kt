/*
 * Builds the app's Koin module once, when this object is first read.
 */
package di

import app.chat.dao.SearchDaoActions
import dsl.ModuleDsl

/** The app's Koin module; SearchDaoActions kind 2 registers its definitions. */
object AppModules {
    val appModule = ModuleDsl.buildModule(SearchDaoActions(2))
}
