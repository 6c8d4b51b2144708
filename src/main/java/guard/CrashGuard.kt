/*
 * Wraps the SDK's crash-shield checks in static methods.
 */
package guard

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/** Stops SDK code that has crashed from running again (the SDK's CrashShieldHandler). */
object CrashGuard {
    @JvmStatic
    fun isObjectCrashing(o: Any): Boolean = CrashShieldHandler.isObjectCrashing(o)

    @JvmStatic
    fun handleThrowable(o: Any, e: Throwable) {
        // The SDK takes the throwable first, which is the reverse of this method's argument order.
        CrashShieldHandler.handleThrowable(e, o)
    }
}
