/*
 * Caches nothing: every create() call runs the factory again.
 */
package app.store

/** Holds the factory of an object that is built when first needed. */
class PrefsStoreCreator<T>(val create: () -> T)

typealias ObjectCache<T> = PrefsStoreCreator<T>
