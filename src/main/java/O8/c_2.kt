package O8

/** instance.SingletonFactory (Koin's SingleInstanceFactory) under its short name. */
typealias c_2<T> = instance.SingletonFactory<T>
