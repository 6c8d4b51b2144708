package throwable.suppression

import java.lang.reflect.Method

/**
 * Looks up Throwable.addSuppressed(Throwable) by reflection; null when it is not available.
 */
object SuppressedMethodLookup {
    @JvmField
    val addSuppressedMethod: Method?

    init {
        // `methods` lists only public methods, inherited ones included, so a non-public
        // addSuppressed is never found.
        val allMethods = Throwable::class.java.methods
        var primaryMethod: Method? = null
        for (method in allMethods) {
            if (method.name == "addSuppressed") {
                val parameterTypes = method.parameterTypes
                // Only a method with exactly one parameter, of type Throwable, qualifies;
                // overloads are ignored.
                val paramType = parameterTypes.singleOrNull()
                if (paramType == Throwable::class.java) {
                    primaryMethod = method
                    break
                }
            }
        }
        // Stays null when no method matched.
        addSuppressedMethod = primaryMethod
        // getSuppressed is searched for as well, but the result is not kept.
        allMethods.firstOrNull { it.name == "getSuppressed" }
    }
}
