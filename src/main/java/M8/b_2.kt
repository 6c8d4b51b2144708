package M8

import definition.ModelKey
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

/** definition.ModelKey (Koin's BeanDefinition) under its short name. */
fun <T> b_2(
    scopeQualifier: Qualifier,
    type: KClass<*>,
    definition: Definition<T>,
    kind: c_2,
    secondaryTypes: List<KClass<*>>,
): BeanDefinition<T> = ModelKey(scopeQualifier, type, definition, kind, secondaryTypes)
