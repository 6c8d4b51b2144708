package d6

import A5.k_2

/** Builds a component from the container's other components. */
fun interface c_2<T> {
    fun f(container: k_2): T
}
