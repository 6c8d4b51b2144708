/*
 * Returns a read-only copy of the arguments; any attempt to write throws
 * UnsupportedOperationException.
 */
package collect

import java.util.Collections

object ImmutableLists {
    @JvmStatic
    fun <T> of(vararg items: T): List<T> = Collections.unmodifiableList(items.toList())
}
