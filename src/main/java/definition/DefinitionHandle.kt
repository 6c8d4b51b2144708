package definition

import app.factory.FactoryRegistry
import app.instance.InstanceFactory

/** A registered definition: the module and its factory (what Koin's DSL returns). */
typealias DefinitionHandle = Pair<FactoryRegistry, InstanceFactory>
