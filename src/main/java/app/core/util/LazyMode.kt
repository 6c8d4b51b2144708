package app.core.util

/** How a lazy value guards its initialisation across threads (the library's modes). */
typealias LazyMode = LazyThreadSafetyMode
