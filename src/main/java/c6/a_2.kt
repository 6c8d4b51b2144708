package c6

/** Qualifies the Background executor. */
@Retention(AnnotationRetention.RUNTIME)
annotation class a_2
