package A5

import d6.o_2

/** A component container: hands out the instance registered under a qualified type. */
interface k_2 {
    fun <T> e(qualified: o_2<T>): T
}
