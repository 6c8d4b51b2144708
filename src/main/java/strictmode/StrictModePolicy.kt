/*
 * Built from a flag set and a map of allowed violation types; defaults passes empty ones for both.
 */
package strictmode

import java.util.LinkedHashMap

class StrictModePolicy(
    val flags: Set<Nothing>,
    allowedViolations: Map<String, Set<Class<out FragmentException>>>
) {
    init {
        LinkedHashMap<String, Any>()
    }

    companion object {
        val defaults = StrictModePolicy(emptySet(), emptyMap())
    }
}
