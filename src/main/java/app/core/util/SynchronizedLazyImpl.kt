/*
 * Computes a value once, on first access, under a lock, using double-checked locking. A volatile
 * read serves later accesses without locking.
 */
package app.core.util

import java.io.Serializable

class SynchronizedLazyImpl<T>(initializer: () -> T, lock: Any? = null) : LazyValue<T>, Serializable {
  @JvmField
  var initializer: (() -> T)? = initializer

  @Volatile
  @JvmField
  var _value: Any? = UNINITIALIZED_VALUE

  /**
   * With no lock given, the instance locks on itself.
   */
  @JvmField
  val lock: Any = lock ?: this

  private fun writeReplace(): Any {
    // Serializes only the computed value, so writing the object forces initialization.
    return SerializedLazyValue(this.value)
  }

  override fun isInitialized(): Boolean {
    return this._value !== UNINITIALIZED_VALUE
  }

  override val value: T
    @Suppress("UNCHECKED_CAST")
    get() {
      val v1 = this._value
      if (v1 !== UNINITIALIZED_VALUE) {
        return v1 as T
      }
      // The second check inside the lock stops a thread that lost the race from running the
      // initializer again.
      return synchronized(this.lock) {
        val v2 = this._value
        if (v2 !== UNINITIALIZED_VALUE) {
          v2 as T
        } else {
          val typedValue = this.initializer!!.invoke()
          this._value = typedValue
          // The initializer is dropped once it succeeds. If it throws, _value stays unset and the
          // next access retries.
          this.initializer = null
          typedValue
        }
      }
    }

  override fun toString(): String {
    return if (this.isInitialized()) this.value.toString() else "Lazy value not initialized yet."
  }
}
