package definition

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

/** Koin's bean definition of an unnamed type: how to build it, its kind and its extra types. */
fun <T> ModelKey(
    scopeQualifier: Qualifier,
    type: KClass<*>,
    definition: Definition<T>,
    kind: DefinitionKind,
    secondaryTypes: List<KClass<*>>,
): BeanDefinition<T> = BeanDefinition(scopeQualifier, type, null, definition, kind, secondaryTypes)
