/*
 * Describes one version: ordering, equality and hashing use only the integer code, while toString
 * returns a fixed text.
 */
package app.core.util

class Version : Comparable<Version> {
  @JvmField
  val versionCode: Int = 131348

  override fun compareTo(other: Version): Int {
    // Returns the difference of the codes: negative, zero or positive.
    return this.versionCode - other.versionCode
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Version) return false
    return this.versionCode == other.versionCode
  }

  override fun hashCode(): Int {
    return this.versionCode
  }

  override fun toString(): String {
    return "2.1.20"
  }

  companion object {
    /**
     * Shared instance, so callers need not construct one.
     */
    @JvmField
    val CURRENT: Version = Version()
  }
}
