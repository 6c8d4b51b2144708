/*
 * Every read goes through the atomic reference. After the winning store, the initializer is
 * cleared so that it, and whatever it captured, can be collected.
 */
package app.core.util

import java.util.concurrent.atomic.AtomicReference

/**
 * Several threads may run the initializer at once, but only the first value set is kept and seen
 * by all.
 */
class SafePublicationLazyImpl<T>(initializer: () -> T) : LazyValue<T> {
  @Volatile
  private var initializer: (() -> T)? = initializer
  private val _value = AtomicReference<Any?>(UNINITIALIZED_VALUE)

  override val value: T
    @Suppress("UNCHECKED_CAST")
    get() {
      // The initializer is read into a local once, since another thread may null the field between
      // the check and the call.
      val initializerValue = initializer
      if (_value.get() === UNINITIALIZED_VALUE && initializerValue != null) {
        // A losing thread's value is discarded. For example, if two threads compute 1 and 2 and 1
        // is stored first, both return 1.
        if (_value.compareAndSet(UNINITIALIZED_VALUE, initializerValue())) {
          initializer = null
        }
      }
      return _value.get() as T
    }

  override fun isInitialized(): Boolean = _value.get() !== UNINITIALIZED_VALUE

  override fun toString(): String =
    if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}
