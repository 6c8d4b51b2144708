/*
 * Builds coroutine dispatchers for a Firebase component container from its qualified executors,
 * with one shared factory instance per executor kind. Each instance fixes its kind when
 * constructed. create looks up the Executor registered under the matching annotation qualifier and
 * wraps it with asCoroutineDispatcher.
 */
package app.dispatch

import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executor

/**
 * Values 0, 1 and 2 select the Background, Lightweight and Blocking qualifiers.
 */
class ExecutorDispatcherFactory(@JvmField val kind: Int) : ComponentFactory<Any> {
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
    override fun create(container: ComponentContainer): Any {
        return when (kind) {
            0 -> {
                val executor = container.get(Qualified.qualified(Background::class.java, Executor::class.java))
                (executor as Executor).asCoroutineDispatcher()
            }
            1 -> {
                val executor = container.get(Qualified.qualified(Lightweight::class.java, Executor::class.java))
                (executor as Executor).asCoroutineDispatcher()
            }
            2 -> {
                val executor = container.get(Qualified.qualified(Blocking::class.java, Executor::class.java))
                (executor as Executor).asCoroutineDispatcher()
            }
            else -> {
                // The else branch makes UiThread the default, so an unlisted kind such as 7 gets
                // the UI executor instead of failing.
                val executor = container.get(Qualified.qualified(UiThread::class.java, Executor::class.java))
                (executor as Executor).asCoroutineDispatcher()
            }
        }
    }
}
