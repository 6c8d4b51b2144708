/*
 * Builds Koin's index key for a type with no name qualifier, so lookups match unnamed definitions.
 */
package keys

import org.koin.core.definition.indexKey
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

/** The key Koin files an unnamed definition of a type under, in a scope. */
object MappingKeys {
    fun build(type: KClass<*>, scopeQualifier: Qualifier): String = indexKey(type, null, scopeQualifier)
}
