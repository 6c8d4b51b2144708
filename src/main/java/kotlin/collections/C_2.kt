package kotlin.collections

import strictmode.FragmentException

/** Violation classes allowed per fragment class name. */
typealias C_2 = Map<String, Set<Class<out FragmentException>>>
