package app.coroutine

/** A suspended computation to resume (the library's Continuation). */
typealias ContinuationHandle<T> = kotlin.coroutines.Continuation<T>
