package T8

import org.koin.core.qualifier.Qualifier
import scope.ScopeDefaults

/** c: Koin's root scope (ScopeDefaults.rootQualifier). */
object a_2 {
    @JvmField
    val c: Qualifier = ScopeDefaults.rootQualifier
}
