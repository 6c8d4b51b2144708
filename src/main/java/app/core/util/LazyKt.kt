/*
 * Builds lazy values, with the mode choosing whether initialization is locked, published safely,
 * or unguarded.
 */
package app.core.util

fun <T> lazy(mode: LazyMode, initializer: () -> T): LazyValue<T> {
  return when (mode) {
    LazyMode.SYNCHRONIZED -> SynchronizedLazyImpl(initializer)
    LazyMode.PUBLICATION -> SafePublicationLazyImpl(initializer)
    LazyMode.NONE -> UnsafeLazyImpl(initializer)
    else -> throw NoWhenBranchMatchedException()
  }
}

/**
 * Uses no explicit lock, so the instance locks on itself.
 */
fun <T> synchronizedLazy(initializer: () -> T): SynchronizedLazyImpl<T> {
  return SynchronizedLazyImpl(initializer)
}
