package strictmode

import java.util.LinkedHashMap

import kotlin.collections.C_2
import kotlin.collections.D_2
import kotlin.collections.H_2

class StrictModePolicy(
    val flags: D_2,
    allowedViolations: C_2
) {
    init {
        LinkedHashMap<String, Any>()
    }

    companion object {
        /**
         * One shared policy, built when the companion object is first used.
         */
        val defaults = StrictModePolicy(D_2.a, H_2.c())
    }
}
