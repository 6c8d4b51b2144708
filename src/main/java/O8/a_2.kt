package O8

/** Koin's factory that builds a new instance on each request. */
typealias a_2<T> = org.koin.core.instance.FactoryInstanceFactory<T>
