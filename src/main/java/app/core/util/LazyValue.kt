package app.core.util

/** A value computed on first use (the library's Lazy). */
typealias LazyValue<T> = Lazy<T>
