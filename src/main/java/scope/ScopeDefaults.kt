/*
 * Gives the string qualifier Koin uses to name its root scope.
 */
package scope

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier._q

object ScopeDefaults {
    /** Koin's root scope ("_", as Koin's scope registry names it). */
    val rootQualifier: Qualifier = _q("_")
}
