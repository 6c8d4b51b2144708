package Q8

import app.factory.FactoryRegistry
import app.instance.InstanceFactory

/** app.factory.FactoryRegistry (a module's definitions) under its short name; a = register. */
typealias a_2 = FactoryRegistry

fun FactoryRegistry.a(factory: InstanceFactory) = register(factory)
