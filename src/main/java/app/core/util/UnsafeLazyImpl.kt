/*
 * Computes a value once, on first access, with no locking or volatile field. Nothing here guards
 * against concurrent calls. Serialization writes only the computed value.
 */
package app.core.util

import java.io.Serializable

class UnsafeLazyImpl<T>(initializer: () -> T) : LazyValue<T>, Serializable {
  @JvmField
  var initializer: (() -> T)? = initializer

  @JvmField
  var _value: Any? = UNINITIALIZED_VALUE

  private fun writeReplace(): Any {
    return SerializedLazyValue(this.value)
  }

  override val value: T
    @Suppress("UNCHECKED_CAST")
    get() {
      if (this._value === UNINITIALIZED_VALUE) {
        this._value = this.initializer!!.invoke()
        // The initializer is released after success. A throwing initializer leaves the value
        // unset.
        this.initializer = null
      }
      return this._value as T
    }

  override fun isInitialized(): Boolean = this._value !== UNINITIALIZED_VALUE

  override fun toString(): String {
    // Reports the value only when it is already computed, so printing never triggers
    // initialization.
    return if (this._value !== UNINITIALIZED_VALUE) this.value.toString() else "Lazy value not initialized yet."
  }
}
