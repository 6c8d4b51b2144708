/*
 * Always reports itself initialized and prints the held value directly; a null value prints as
 * "null".
 */
package app.core.util

import java.io.Serializable

/** An already computed lazy value; what a lazy value is serialised as. */
class SerializedLazyValue<T>(override val value: T) : LazyValue<T>, Serializable {
  override fun isInitialized(): Boolean = true

  override fun toString(): String = value.toString()
}
