/*
 * Wraps a throwable so that equality, hashing and text all follow that throwable.
 */
package app.core.util

import java.io.Serializable

class Failure(@JvmField val exception: Throwable) : Serializable {
  override fun equals(other: Any?): Boolean {
    return other is Failure && this.exception == other.exception
  }

  override fun hashCode(): Int {
    return this.exception.hashCode()
  }

  override fun toString(): String {
    return "Failure(" + this.exception + ')'
  }
}
