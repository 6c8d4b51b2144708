package instance

/** Koin's factory that builds its instance once. */
typealias SingletonFactory<T> = org.koin.core.instance.SingleInstanceFactory<T>
