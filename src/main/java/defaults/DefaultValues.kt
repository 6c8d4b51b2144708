/*
 * Gives Koin lookups an empty parameters holder when callers pass none.
 */
package defaults

import org.koin.core.parameter.emptyParametersHolder

/** The default definition parameters: none. */
object DefaultValues {
    val factory: () -> Any? = { emptyParametersHolder() }
}
