/*
 * Builds the lookup string for a type and an optional qualifier, always under the root scope's
 * qualifier.
 */
package app.keys

import org.koin.core.definition.indexKey
import org.koin.core.qualifier.Qualifier
import scope.ScopeDefaults
import kotlin.reflect.KClass

/** The key Koin files a root-scope definition under, for its type and name (qualifier). */
object KeyMapper {
    fun mappingKey(type: KClass<*>, name: Qualifier?): String =
        indexKey(type, name, ScopeDefaults.rootQualifier)
}
