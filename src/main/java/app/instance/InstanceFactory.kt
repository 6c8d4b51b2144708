package app.instance

/** Koin's instance factory, as the factory registry holds it. */
typealias InstanceFactory = org.koin.core.instance.InstanceFactory<*>
