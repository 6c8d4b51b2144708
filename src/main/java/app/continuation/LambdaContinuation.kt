/*
 * Base for suspend lambdas that stores their arity and, when no completion is attached, renders
 * them by their function type.
 */
package app.continuation

import app.coroutine.ContinuationHandle
import app.function.ArityFunction

abstract class LambdaContinuation(arity: Int, completion: ContinuationHandle<Any?>?) : InterceptedContinuation(completion), ArityFunction<Any?> {
    final override val arity: Int = arity

    final override fun toString(): String {
        return if (completion == null) {
            // Without a completion the lambda shows its function type, minus the package prefix.
            var rendered = javaClass.genericInterfaces[0].toString()
            if (rendered.startsWith("kotlin.jvm.functions.")) {
                // Drops the 21-character "kotlin.jvm.functions." prefix, so
                // "kotlin.jvm.functions.Function2<…>" prints as "Function2<…>".
                rendered = rendered.substring(21)
            }
            rendered
        } else
            super.toString()
    }

}
