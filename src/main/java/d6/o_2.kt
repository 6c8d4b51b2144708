package d6

/** A type together with the qualifier annotation it is registered under (a lookup key). */
data class o_2<T>(val qualifier: Class<out Annotation>, val qualifiedType: Class<T>)
