/*
 * Builds a Handler for the main looper once, when the companion is initialized, and wraps it in a
 * MainHandlerContext. Any exception thrown during creation leaves mainHandler null instead of
 * failing class initialization.
 */
package main.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

abstract class MainThreadHandler {

    companion object {
        private val mainHandler: MainHandlerContext? = runCatching {
            MainHandlerContext(createHandler(Looper.getMainLooper()), false)
        }.getOrNull()

        @Volatile
        private var choreographer: Choreographer? = null

        // Creates an asynchronous handler; falls back to a plain one when the hidden constructor is missing
        @JvmStatic
        fun createHandler(looper: Looper): Handler {
            // From API 28 the static Handler.createAsync factory is looked up and invoked by
            // reflection, with a null receiver.
            return if (Build.VERSION.SDK_INT >= 28) {
                Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper) as Handler
            } else {
                try {
                    // The three arguments are the looper, no callback and true for the async flag.
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.java
                    )
                        .newInstance(looper, null, true)
                } catch (e: NoSuchMethodException) {
                    Handler(looper)
                }
            }
        }
    }
}
