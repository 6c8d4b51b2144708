package c6

/** Qualifies the Blocking executor. */
@Retention(AnnotationRetention.RUNTIME)
annotation class b_2
