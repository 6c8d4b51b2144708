package app.dispatch

import A5.k_2
import d6.c_2
import d6.o_2
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executor

/**
 * One shared instance per kind; the kind only chooses which qualifier the Executor is looked up
 * under.
 */
class ExecutorDispatcherFactory(@JvmField val kind: Int) : c_2<Any> {
    companion object {
        @JvmField
        val BACKGROUND: ExecutorDispatcherFactory = ExecutorDispatcherFactory(0)
        @JvmField
        val LIGHTWEIGHT: ExecutorDispatcherFactory = ExecutorDispatcherFactory(1)
        @JvmField
        val BLOCKING: ExecutorDispatcherFactory = ExecutorDispatcherFactory(2)
        @JvmField
        val MAIN: ExecutorDispatcherFactory = ExecutorDispatcherFactory(3)
    }

    // Looks up the executor registered under the qualifier for this kind and wraps it as a dispatcher.
    override fun f(container: k_2): Any {
        // Kinds outside 0..2 all take the last branch, the same one MAIN (3) uses.
        return when (kind) {
            0 -> {
                // The lookup result is cast, so a registration that is not an Executor throws
                // ClassCastException here.
                val executor = container.e(o_2(c6.a_2::class.java, Executor::class.java))
                (executor as Executor).asCoroutineDispatcher()
            }
            1 -> {
                val executor = container.e(o_2(c6.c_2::class.java, Executor::class.java))
                (executor as Executor).asCoroutineDispatcher()
            }
            2 -> {
                val executor = container.e(o_2(c6.b_2::class.java, Executor::class.java))
                (executor as Executor).asCoroutineDispatcher()
            }
            else -> {
                val executor = container.e(o_2(c6.d_2::class.java, Executor::class.java))
                (executor as Executor).asCoroutineDispatcher()
            }
        }
    }
}
